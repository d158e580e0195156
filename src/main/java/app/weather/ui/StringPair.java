/*
 * Plain mutable holder for two strings, first and second, both null until set.
 */
package app.weather.ui;

public class StringPair
{
    public String first;
    public String second;
}
