/*
 * Holds the root card and seven of its child views for one download-manager row, as passed in by
 * the caller.
 */
package app.bindings;

import android.view.View;

/**
 * View binding of R.layout.adapter_download_manager_item: the card and its children.
 */
public final class DownloadItemBinding {
    /**
     * The row's card; all the other fields are views inside it.
     */
    public final View root;
    public final View retryButton;
    public final View errorLayout;
    public final View deleteButton;
    public final View thumbImage;
    public final View errorText;
    public final View detailsText;
    public final View idText;

    public DownloadItemBinding(View root, View retryButton, View errorLayout, View deleteButton, View thumbImage,
                               View errorText, View detailsText, View idText) {
        this.root = root;
        this.retryButton = retryButton;
        this.errorLayout = errorLayout;
        this.deleteButton = deleteButton;
        this.thumbImage = thumbImage;
        this.errorText = errorText;
        this.detailsText = detailsText;
        this.idText = idText;
    }
}
