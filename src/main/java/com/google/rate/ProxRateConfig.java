package com.google.rate;

import android.graphics.drawable.Drawable;

/**
 * What the rating dialog shows and whom it tells. Texts and icons left null keep the layout's own.
 */
public class ProxRateConfig {
    private RatingDialogListener listener;
    private String title;
    private String description;
    private String commentHint;
    private Drawable foregroundIcon;
    private Drawable backgroundIcon;
    private boolean canceledOnTouchOutside;

    public RatingDialogListener getListener() {
        return listener;
    }

    public void setListener(RatingDialogListener listener) {
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCommentHint() {
        return commentHint;
    }

    public void setCommentHint(String commentHint) {
        this.commentHint = commentHint;
    }

    public Drawable getForegroundIcon() {
        return foregroundIcon;
    }

    public void setForegroundIcon(Drawable foregroundIcon) {
        this.foregroundIcon = foregroundIcon;
    }

    public Drawable getBackgroundIcon() {
        return backgroundIcon;
    }

    public void setBackgroundIcon(Drawable backgroundIcon) {
        this.backgroundIcon = backgroundIcon;
    }

    /** Both getter names are read: {@code canceledOnTouchOutside} and {@code isCanceledOnTouchOutside}. */
    public boolean getCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }
}
