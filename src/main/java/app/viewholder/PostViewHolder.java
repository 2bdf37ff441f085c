/*
 * Binds every view of a post item layout once, in the constructor, so the adapter can reach the
 * views as fields instead of repeating lookups. Every lookup searches inside the parent passed in,
 * which is also the item view given to RecyclerView. An ID absent from that layout leaves its
 * field null. The gif, subsampling and video holders extend this class and run their own lookups
 * after this constructor finishes. Some fields are plain aliases of views already bound. The
 * constructor ends by passing the loading layout and a new helper object to an attach call.
 */
package app.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import insets.AuthHelper;

import popup.PopupMenuHelper;

import java.util.WeakHashMap;

import app.download.ImageDownloadTask;

import se.fenvefen.tws.store.R;

import x0.d0_2;
/**
 * View holder for showing a post.
 */
public class PostViewHolder extends RecyclerView.ViewHolder {

    public final ViewGroup constraintLayout;

    public final ImageView previewImage;

    public final FrameLayout parentContentFrame;

    public final FrameLayout contentFrame;

    public final FrameLayout fullscreenFrame;

    public final LinearLayout buttonsLayout;

    public final LinearLayout tagsLayout;

    public final LinearLayout tagsPanel;

    public final ImageView tagsExpandImage;

    public final TextView tagsTitleText;

    public final LinearLayout detailsPanel;

    public final ImageView detailsExpandImage;

    public final LinearLayout detailsLayout;

    public final TextView descriptionText;

    public final ImageButton upvoteButton;

    public final ImageButton downvoteButton;

    public final ImageButton favouriteButton;

    public final ImageButton commentsButton;

    public final ImageButton downloadButton;

    public final ImageButton moreButton;

    public final ImageView upInfoImage;

    public final ImageView downInfoImage;

    public final ScrollView scrollView;

    public final TextView artistText;

    public final TextView postIdText;

    public final TextView favCountText;

    public final TextView commentText;

    public final TextView commentNotificationText;

    public final TextView scoreUpText;

    public final TextView scoreDownText;

    public final TextView ratingExplicitText;

    public final TextView ratingQuestionableText;

    public final TextView ratingSafeText;

    public final FrameLayout goLeftFrame1;

    public final FrameLayout goLeftFrame2;

    public final FrameLayout goRightFrame1;

    public final FrameLayout goRightFrame2;

    public final ProgressBar progressBar;

    public final TextView loadingText;

    public final CoordinatorLayout snackbarLayout;

    public final TextView positionText;

    /**
     * Not a view. The constructor sets it to null, and code outside this class is left to assign
     * it.
     */
    public PopupMenuHelper contentHolder;

    public final TextView errorText;

    public final ImageButton refreshButton;

    public final LinearLayout descriptionPanel;

    public final ImageView descriptionExpandImage;

    public final TextView descriptionMoreText;

    public final ImageView miniImage;

    public final ImageView fadeImage;

    public final ViewGroup fadeScrollView;

    /**
     * Null after construction, like contentHolder, so a new holder starts with no download task
     * attached.
     */
    public ImageDownloadTask videoController;

    public final FrameLayout previewParentFrame;

    public final LinearLayout relationsLayout;

    public final Button parentButton;

    public final Button childrenButton;

    public final Button poolButton;

    /**
     * Starts false for a new holder. RecyclerView reuses holders, so a value set while showing one
     * post stays until something writes it again.
     */
    public boolean expanded;

    /**
     * The nine fields from here through detailsHeader hold the same view instances as earlier
     * fields, so both names always refer to one view.
     */
    public final ImageView expandImage;
    public final ImageView scoreUpImage;
    public final ImageView topPreviewImage;
    public final ImageView blurredBackgroundImage;
    public final LinearLayout buttonsBar;
    public final FrameLayout imageFrame;
    public final FrameLayout contentContainer;
    public final View tagsHeader;
    public final View detailsHeader;
    public final View relationsPanel;
    public final View systemBarSpacer;
    public final View descriptionMoreLayout;
    /**
     * Never assigned in this class, so it stays null until outside code sets it. Like expanded, it
     * survives holder reuse.
     */
    public Object pendingAction;

    public PostViewHolder(ViewGroup parent) {
        // The parent becomes the item view itself, so every lookup below searches the whole post
        // layout.
        super(parent);

        previewImage = parent.findViewById(R.id.imgPreview);
        scrollView = parent.findViewById(R.id.scrollView);
        upvoteButton = parent.findViewById(R.id.imgUpvote);
        downvoteButton = parent.findViewById(R.id.imgDownvote);
        favouriteButton = parent.findViewById(R.id.imgFavourite);
        commentsButton = parent.findViewById(R.id.imgComments);
        downloadButton = parent.findViewById(R.id.imgDownload);
        moreButton = parent.findViewById(R.id.imgMore);
        upInfoImage = parent.findViewById(R.id.imgUpInfo);
        downInfoImage = parent.findViewById(R.id.imgDownInfo);
        artistText = parent.findViewById(R.id.txtArtist);
        postIdText = parent.findViewById(R.id.txtPostID);
        favCountText = parent.findViewById(R.id.txtFavCount);
        commentText = parent.findViewById(R.id.txtComment);
        commentNotificationText = parent.findViewById(R.id.txtCommentNotification);
        scoreUpText = parent.findViewById(R.id.txtScoreUp);
        scoreDownText = parent.findViewById(R.id.txtScoreDown);
        ratingExplicitText = parent.findViewById(R.id.txtRatingE);
        ratingQuestionableText = parent.findViewById(R.id.txtRatingQ);
        ratingSafeText = parent.findViewById(R.id.txtRatingS);
        goLeftFrame1 = parent.findViewById(R.id.fLGoLeft1);
        goLeftFrame2 = parent.findViewById(R.id.fLGoLeft2);
        goRightFrame1 = parent.findViewById(R.id.fLGoRight1);
        goRightFrame2 = parent.findViewById(R.id.fLGoRight2);
        tagsLayout = parent.findViewById(R.id.lLTags);
        tagsPanel = parent.findViewById(R.id.pLLTags);
        tagsExpandImage = parent.findViewById(R.id.imgTagsExpandMore);
        tagsTitleText = parent.findViewById(R.id.txtTagsTitle);
        detailsPanel = parent.findViewById(R.id.pLLDetails);
        detailsExpandImage = parent.findViewById(R.id.imgDetailsExpandMore);
        detailsLayout = parent.findViewById(R.id.lLDetails);
        descriptionText = parent.findViewById(R.id.txtDescription);
        progressBar = parent.findViewById(R.id.progressBar);
        loadingText = parent.findViewById(R.id.txtLoading);
        positionText = parent.findViewById(R.id.txtPos);
        snackbarLayout = parent.findViewById(R.id.coordSnackbar);
        buttonsLayout = parent.findViewById(R.id.lLButtons);
        contentFrame = parent.findViewById(R.id.contentFrame);
        contentHolder = null;
        constraintLayout = parent.findViewById(R.id.constraintLayout);
        errorText = parent.findViewById(R.id.txtError);
        refreshButton = parent.findViewById(R.id.btnRefresh);
        descriptionPanel = parent.findViewById(R.id.pLLDescription);
        descriptionExpandImage = parent.findViewById(R.id.imgDescExpandMore);
        descriptionMoreText = parent.findViewById(R.id.txtDescMore);
        miniImage = parent.findViewById(R.id.imgMini);
        fadeImage = parent.findViewById(R.id.imgFade);
        fadeScrollView = parent.findViewById(R.id.fadeScrollView);
        videoController = null;
        fullscreenFrame = parent.findViewById(R.id.contentFrameFullscreen);
        parentContentFrame = parent.findViewById(R.id.contentFrameParent);
        previewParentFrame = parent.findViewById(R.id.previewFrameParent);
        relationsLayout = parent.findViewById(R.id.lLRelations);
        parentButton = parent.findViewById(R.id.btnParent);
        childrenButton = parent.findViewById(R.id.btnChildren);
        poolButton = parent.findViewById(R.id.btnPool);

        // The aliases below read fields assigned above. Java rejects reading a blank final field
        // before it is definitely assigned, so the aliases must stay after the lookups.
        expanded = false;
        // The adapter's names for the views above.
        expandImage = descriptionExpandImage;
        scoreUpImage = upInfoImage;
        topPreviewImage = miniImage;
        blurredBackgroundImage = fadeImage;
        buttonsBar = buttonsLayout;
        imageFrame = previewParentFrame;
        contentContainer = parentContentFrame;
        tagsHeader = tagsPanel;
        detailsHeader = detailsPanel;
        // These three views have no earlier field to alias, so each one needs its own lookup.
        relationsPanel = parent.findViewById(R.id.lLRelationsPanel);
        systemBarSpacer = parent.findViewById(R.id.systemBarSpacer);
        descriptionMoreLayout = parent.findViewById(R.id.lLDescMore);
        // Kept only as a local variable. The loading layout is used solely for the attach call
        // below.
        ViewGroup load_layout = parent.findViewById(R.id.post_loading_layout);

        AuthHelper helper = new AuthHelper(6);
        WeakHashMap map = d0_2.registry;
        d0_2.attach(load_layout, helper);
    }

}
