/*
 * Builds a title bar from base_title_bar and keeps its parts in fields for the setters below. XML
 * attributes can set the title and the right buttons at construction. The two right buttons are
 * handled separately: btn_title_right with its image through setRightLayoutVisibility and
 * setRightLayoutClickListener, and the text button through the methods ending in 2. The bar sets
 * no click listener of its own, not even for the back button, so each screen must call
 * setLeftLayoutClickListener itself.
 */
package com.common.myapplibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennedor.lawyergiant.R;

/**
 * The title bar every screen draws itself: a back button on the left (btn_title_left), the
 * title in the middle and, on the right, an optional image button (btn_title_right) and an
 * optional text button (btn_title_right2). The layout may set the title and either right button
 * (titleBarTitle, titleBarRightImage, titleBarRightText).
 */
public class BaseTitleBar extends RelativeLayout {
    /**
     * Public so callers can reach the bar's inner layout directly, for example to pad it below the
     * status bar.
     */
    public RelativeLayout layout_title;
    private final View leftLayout;
    private final View rightLayout;
    private final TextView titleView;
    private final TextView rightTextView;
    private final ImageView rightImageView;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's views inside this RelativeLayout;
        // the findViewById lookups below rely on that.
        LayoutInflater.from(context).inflate(R.layout.base_title_bar, this);
        layout_title = findViewById(R.id.layout_title);
        leftLayout = findViewById(R.id.btn_title_left);
        rightLayout = findViewById(R.id.btn_title_right);
        titleView = findViewById(R.id.tv_title);
        rightTextView = findViewById(R.id.btn_title_right2);
        rightImageView = findViewById(R.id.iv_title_right);
        // attrs is null only when the bar is built in code; then everything keeps the values set
        // in base_title_bar.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleBar);
            // An unset titleBarTitle gives null here, which leaves the title empty.
            titleView.setText(a.getString(R.styleable.BaseTitleBar_titleBarTitle));
            if (a.hasValue(R.styleable.BaseTitleBar_titleBarRightText)) {
                setRightTxt(a.getString(R.styleable.BaseTitleBar_titleBarRightText));
            }
            // Setting the image also shows both the btn_title_right container and the image inside
            // it.
            if (a.hasValue(R.styleable.BaseTitleBar_titleBarRightImage)) {
                rightImageView.setImageDrawable(a.getDrawable(R.styleable.BaseTitleBar_titleBarRightImage));
                setRightLayoutVisibility(VISIBLE);
            }
            // The TypedArray is recycled once all three attributes have been read, so nothing
            // reads it after this line.
            a.recycle();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public TextView getTitleText() {
        return titleView;
    }

    public TextView getTextView() {
        return rightTextView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    /** Shows the right text button with this text. */
    public void setRightTxt(String text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
    }

    public String getRightTxt() {
        return rightTextView.getText().toString();
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    /**
     * The listener goes on the btn_title_right container, not on the image, so a click anywhere in
     * that area counts.
     */
    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    /** The listener of the right text button (btn_title_right2). */
    public void setRightLayoutClickListener2(OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }

    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    /**
     * Changes the container and the image together, so neither can stay visible once the other is
     * hidden.
     */
    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
        rightImageView.setVisibility(visibility);
    }

    /** Shows or hides the right text button. */
    public void setRightLayoutVisibility2(int visibility) {
        rightTextView.setVisibility(visibility);
    }
}
