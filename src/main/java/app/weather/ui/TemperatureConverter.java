/*
 * Unit helpers for weather values given as strings, plus city-name trimming. The two temperature
 * methods add a user offset read from AppSettings and return 0 for null, blank or unparsable
 * input. roundToInt and milesToKm return 0 only for null or blank input and let parse errors
 * escape to the caller.
 */
package app.weather.ui;

import android.content.Context;

public class TemperatureConverter {

	public AppSettings prefs;
	
	public TemperatureConverter()
	{
		this.prefs=new AppSettings();
	}
	
	public int fahrenheitToCelsius(String value,Context context)
	{
		int integerValue=0;
		
		double dv=0d;
		int added_value=0;
		try
		{
			if((value!=null) && (!value.trim().equals("")))
			{
				// Example: "98.6" gives (98.6 - 32) * 5 / 9 = 37.0, and an offset of 2 then makes
				// the result 39.
				dv=((((Double.valueOf(Double.parseDouble(value)).doubleValue() - 32) * 5) / 9));
				added_value=prefs.getInt(context, "to_celcius_added_value");
				 
				dv+=added_value;
				 
				integerValue=(int) Math.round(Double.valueOf(dv));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return integerValue;
	}
	
	public int adjustedFahrenheit(String value,Context context)
	{
		int integerValue=0;
		
		double dv=0d;
		int added_value=0;
		try
		{
			if((value!=null) && (!value.trim().equals("")))
			{
				dv=((Double.parseDouble(value)));
				// Same offset scheme as above but with no conversion: "70" with an offset of -1
				// gives 69.
				added_value=prefs.getInt(context, "to_fahrenheit_added_value");
				 
				dv+=added_value;
				 
				integerValue=(int) Math.round(Double.valueOf(dv));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return integerValue;
	}
	
	public int roundToInt(String value)
	{
		int intValue=0;
		
		if((value!=null) && (!value.trim().equals("")))
		{
			// Math.round rounds halves up, so "2.5" gives 3 and "-2.5" gives -2.
			intValue=(int) Math.round(Double.parseDouble(value));
		}
		
		return intValue;
	}
	
	public int milesToKm(String value)
	{
		int intValue=0;
		
		if((value!=null) && (!value.trim().equals("")))
		{
			double dv=0d;
			double mph=Double.parseDouble(value);
			
			// Example: "10" mph is 16.09344 km/h, which rounds to 16.
			dv = (mph * 1.609344);
			
			 intValue=(int) Math.round(Double.valueOf(dv));
		}
		
		return intValue;
	}
	
	public String extractCityName(String city)
	{
		String cityName="نامشخص";
		
		int indexI=0;
		int indexII=0;
		
		if((city!=null) && (!city.equals("")))
		{
			// The Arabic comma is tried first, so "A، B, C" yields "A". With no comma of either
			// kind the whole string is returned untrimmed.
			indexI=city.indexOf("،");
			if(indexI!=-1)
			{
				cityName=city.substring(0,indexI);
			}
			else
			{
				
				indexII = city.indexOf(",");
				if(indexII!=-1)
				{
					cityName=city.substring(0,indexII);
				}
				else
				{
					cityName=city;
				}
			}
		}
		
		return cityName;
	}
}
