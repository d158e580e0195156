/*
 * Draws a paragraph as lines broken to a set width, stretching each full line by spreading the
 * gaps between its words. justifyText fills the shared lines list from the text and the paint,
 * onMeasure sizes the view from the line count, and onDraw reads the same list. Any change to
 * text, paint or width therefore only shows after justifyText runs again, and setText runs it
 * itself only once measured is true.
 */
package com.app.weatherclock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

import app.weather.ui.JustifyLayoutListener;

/**
 * Draws a paragraph with each full line stretched to the text area's width; the last line keeps
 * the set alignment. Lines are laid out once the view knows its width (JustifyLayoutListener).
 */
public class JustifiedTextView extends View {

    /**
     * Until this is true, setText only stores the text and the lines stay as they were last laid
     * out.
     */
    public boolean measured;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<String> lines = new ArrayList<>();
    private String text = "";
    /**
     * Zero until setTextAreaWidth is called; at zero every word gets its own line, as any
     * non-empty word measures more than 0.
     */
    private int textAreaWidth;
    private int lineSpacing;
    private Paint.Align alignment = Paint.Align.LEFT;

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new JustifyLayoutListener(this));
    }

    public static void setTextAreaWidth(JustifiedTextView view, int width) {
        view.textAreaWidth = width;
    }

    /** Breaks the text into lines that fit the text area, word by word. */
    public static void justifyText(JustifiedTextView view) {
        view.lines.clear();
        for (String paragraph : view.text.split("\n")) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                String next = line.isEmpty() ? word : line + " " + word;
                // The empty-line check lets a word wider than the area start a line anyway, so a
                // line can exceed the width. Example: if "aa bb" measures 65 and "aa bb cc"
                // measures 100 with a width of 100, all three words stay on one line, since only a
                // strictly greater width breaks.
                if (!line.isEmpty() && view.paint.measureText(next) > view.textAreaWidth) {
                    view.lines.add(line);
                    line = word;
                } else {
                    line = next;
                }
            }
            // The trailing newline marks a paragraph's last line for onDraw; an empty paragraph
            // becomes a line of just "\n", which draws as a blank line.
            view.lines.add(line + "\n");
        }
        // requestLayout is needed because onMeasure takes its height from the line count.
        view.requestLayout();
        view.invalidate();
    }

    public void setText(String text) {
        this.text = text;
        if (measured) justifyText(this);
    }

    public void setTextSize(int unit, float size) {
        // Only the paint changes here; lines keep their old breaks until justifyText runs again.
        paint.setTextSize(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
    }

    public void setLineSpacing(int spacing) {
        lineSpacing = spacing;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setAlignment(Paint.Align align) {
        alignment = align;
    }

    public void setTypeFace(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    private int lineHeight() {
        return (int) (paint.getFontSpacing() + lineSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 lines of 40 px with 8 px top and bottom padding give 136 px, which
        // resolveSize then fits to the parent's height spec.
        int height = lines.size() * lineHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // ascent is negative, so the first baseline sits one ascent below the top padding.
        float y = getPaddingTop() - paint.ascent();
        for (String line : lines) {
            String[] words = line.trim().split(" ");
            float x = getPaddingLeft();
            // A one-word line is also drawn unstretched, which keeps the gap division below from
            // dividing by zero.
            if (line.endsWith("\n") || words.length < 2) {
                // The paragraph's last line is not stretched
                float free = textAreaWidth - paint.measureText(line.trim());
                if (alignment == Paint.Align.RIGHT) x += free;
                else if (alignment == Paint.Align.CENTER) x += free / 2;
                canvas.drawText(line.trim(), x, y, paint);
            } else {
                // The words are drawn one by one, so their own widths (not that of the words run
                // together, which join into other letter forms) give the gaps
                float wordsWidth = 0;
                for (String word : words) wordsWidth += paint.measureText(word);
                // Example: a width of 300 with words 80, 60 and 70 wide leaves 90 px, spread as
                // two gaps of 45.
                float gap = (textAreaWidth - wordsWidth) / (words.length - 1);
                // Right alignment lays the words from the right edge, for right-to-left text
                if (alignment == Paint.Align.RIGHT) {
                    // Starting at the right edge, each word is moved left by its own width before
                    // it is drawn, so the first word ends flush right.
                    x = getPaddingLeft() + textAreaWidth;
                    for (String word : words) {
                        x -= paint.measureText(word);
                        canvas.drawText(word, x, y, paint);
                        x -= gap;
                    }
                } else {
                    for (String word : words) {
                        canvas.drawText(word, x, y, paint);
                        x += paint.measureText(word) + gap;
                    }
                }
            }
            y += lineHeight();
        }
    }
}
