/*
 * Lets the user edit the tags and rating of a single post and submit only the difference from its
 * current state. The post arrives through the static pendingPost field, which onCreate reads once
 * and clears, and the list position arrives as the "pos" extra; without both, the screen closes at
 * once. The tag categories are shown one tag per line, and the rating goes into a radio group.
 * Text and rating listeners are attached to every input, and the done action submits only when
 * changed is true. Submission diffs the edited tags against the post's full tag list and asks for
 * confirmation before passing the added and removed lists on.
 */
package se.fenvefen.tws;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;

import app.callbacks.BackPressCallback;
import app.callbacks.DialogClickListener;
import app.callbacks.MultiTextWatcher;
import app.callbacks.PostActionClickListener;
import app.callbacks.RadioCheckListener;

import notices.Notice;
import app.zaldetro.model.Post;

import base.BaseActivity;
import j.DialogParams;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.settings.AppPreferences;

import tagging.PostTags;

import se.fenvefen.tws.store.R;

import theme.ThemeHelper;

import app.post.DialogCancelListener;
import app.post.DialogDismissListener;

import dialogs.AlertDialogBuilder;
import actionbar.ActionBarHelper;
public class EditPostActivity extends BaseActivity {
    /**
     * Static hand-off slot that the starting screen fills before launching this one. It is cleared
     * on read, so a recreated activity finds it null and finishes.
     */
    public static Post pendingPost;
    public final BackPressCallback backPressedCallback = new BackPressCallback(this, 0);
    /**
     * Read by the done action, which refuses to submit while it is false. This class only ever
     * resets it to false in onCreate.
     */
    public boolean changed;
    public EditText characterInput;
    public EditText copyrightInput;
    public EditText generalInput;
    public Post post;
    public AppPreferences prefs;
    /**
     * Stays -1 when the "pos" extra is absent, and that value makes onCreate finish the activity.
     */
    public int position;
    public ProgressBar progressBar;
    public RadioGroup ratingGroup;
    public EditText reasonInput;
    public EditText speciesInput;
    /**
     * Guards against a second confirmation dialog. compareAndSet lets only the first tap through
     * while it is false.
     */
    public AtomicBoolean submitting;
    public EditText userInput;

    /**
     * True means busy: the progress bar shows and every input is disabled. False hides the bar and
     * enables the inputs again.
     */
    public final void setBusy(boolean busy) {
        this.progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
        this.userInput.setEnabled(!busy);
        this.copyrightInput.setEnabled(!busy);
        this.characterInput.setEnabled(!busy);
        this.speciesInput.setEnabled(!busy);
        this.generalInput.setEnabled(!busy);
        this.ratingGroup.setEnabled(!busy);
        this.reasonInput.setEnabled(!busy);
        // The individual radio buttons are disabled as well, because disabling the group alone is
        // not applied to its children here.
        findViewById(R.id.rBSafe).setEnabled(!busy);
        findViewById(R.id.rBQuestionable).setEnabled(!busy);
        findViewById(R.id.rBExplicit).setEnabled(!busy);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_post);
        getBackDispatcher().addCallback(this, this.backPressedCallback);
        this.post = pendingPost;
        // Cleared right away so a stale post cannot be picked up by a later launch of this screen.
        pendingPost = null;
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            this.position = extras.getInt("pos", -1);
        }
        // A missing post or a negative position, including the -1 default when no extras exist,
        // makes the screen close without building the UI.
        if (this.post == null || this.position < 0) {
            finish();
            return;
        }
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        ActionBarHelper actionBar = getActionBarHelper();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.edit_post_title, Integer.valueOf(this.post.postId)));
        }
        ImageView imageView = (ImageView) findViewById(R.id.imgPost);
        this.userInput = (EditText) findViewById(R.id.eTArtist);
        this.copyrightInput = (EditText) findViewById(R.id.eTCopyright);
        this.characterInput = (EditText) findViewById(R.id.eTCharacter);
        this.speciesInput = (EditText) findViewById(R.id.eTSpecies);
        this.generalInput = (EditText) findViewById(R.id.eTGeneral);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.ratingGroup = (RadioGroup) findViewById(R.id.rGRating);
        this.reasonInput = (EditText) findViewById(R.id.eTReason);
        // Reset before the listeners are attached. setText on the inputs runs before the watchers
        // exist, so prefilling does not count as an edit.
        this.changed = false;
        this.submitting = new AtomicBoolean(false);
        this.prefs = new AppPreferences((Context) this);
        c_2.b(this).c(this).r((String) this.post.getSample().url).I(imageView);
        PostTags tags = this.post.tags;
        this.userInput.setText(join((AbstractList) tags.artist));
        this.copyrightInput.setText(join((AbstractList) tags.copyright));
        this.characterInput.setText(join((AbstractList) tags.character));
        this.speciesInput.setText(join((AbstractList) tags.species));
        // Every remaining category is edited together in the general field
        List general = new LinkedList();
        general.addAll((AbstractList) tags.lore);
        general.addAll((AbstractList) tags.meta);
        general.addAll((List) tags.general);
        this.generalInput.setText(join(general));
        // Only "s" and "q" are matched, ignoring case. Any other value, including "e", checks the
        // explicit button.
        if (this.post.rating.equalsIgnoreCase("s")) {
            this.ratingGroup.check(R.id.rBSafe);
        } else if (this.post.rating.equalsIgnoreCase("q")) {
            this.ratingGroup.check(R.id.rBQuestionable);
        } else {
            this.ratingGroup.check(R.id.rBExplicit);
        }
        MultiTextWatcher listener = new MultiTextWatcher(this, 1);
        this.userInput.addTextChangedListener(listener);
        this.copyrightInput.addTextChangedListener(listener);
        this.characterInput.addTextChangedListener(listener);
        this.speciesInput.addTextChangedListener(listener);
        this.generalInput.addTextChangedListener(listener);
        this.ratingGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
        // Leaves the form in its ready state with inputs enabled and the progress bar hidden.
        setBusy(false);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_post, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            getBackDispatcher().onBackPressed();
            return true;
        } else if (itemId != R.id.done) {
            return super.onOptionsItemSelected(item);
        } else {
            // An edit with no recorded change only shows a short notice, and the method still
            // reports the item as handled.
            if (!this.changed) {
                Notice.make(this.userInput, getString(R.string.edit_post_done_no_changes), -1).show();
            } else if (this.submitting.compareAndSet(false, true)) {
                // The baseline for the diff is the post's complete tag list, so a tag moved
                // between categories is neither added nor removed.
                LinkedList original = this.post.allTags();
                List byUser = new LinkedList<>();
                byUser.addAll(splitTags(this.userInput));
                byUser.addAll(splitTags(this.copyrightInput));
                byUser.addAll(splitTags(this.characterInput));
                byUser.addAll(splitTags(this.speciesInput));
                byUser.addAll(splitTags(this.generalInput));
                // removed is the original list minus every tag the user typed, and added is the
                // typed tags minus the original. For example, original [a, b] and typed [b, c]
                // give removed [a] and added [c].
                List removed = new LinkedList<>(original);
                removed.removeAll(byUser);
                List added = new LinkedList<>(byUser);
                added.removeAll(original);
                removed.toString();
                added.toString();
                StringBuilder sb = new StringBuilder();
                for (String str : (List<String>) added) {
                    // Empty entries come from blank fields or repeated spaces in splitTags. They
                    // are left out of the message but stay in the lists handed to the submit
                    // listener.
                    if (!str.isEmpty()) {
                        sb.append(str);
                        sb.append(" ");
                    }
                }
                // Each tag is followed by one space, so a non-empty result ends with a trailing
                // space. With no added tags the string is empty.
                String addTags = sb.toString();
                StringBuilder sb2 = new StringBuilder();
                for (String str2 : (List<String>) removed) {
                    if (!str2.isEmpty()) {
                        sb2.append(str2);
                        sb2.append(" ");
                    }
                }
                String remTags = sb2.toString();
                String selectedRating = selectedRating();
                String oldRating = this.post.rating;
                // The submit listener receives the raw added and removed lists. The cancel
                // listener is reused for cancel and dismiss, so every way of closing the dialog
                // reaches it.
                PostActionClickListener submitListener = new PostActionClickListener(this, added, removed, 0);
                DialogClickListener cancelListener = new DialogClickListener(this, 1);
                AlertDialogBuilder builder = new AlertDialogBuilder(this, 0);
                String message = getString(R.string.edit_post_done_confirm, addTags, remTags, oldRating, selectedRating);
                DialogParams params = builder.params;
                params.message = message;
                builder.setPositiveButton(getString(R.string.edit_post_done_confirm_submit), submitListener);
                builder.setNegativeButton(getString(R.string.cancel), cancelListener);
                params.onCancelListener = new DialogCancelListener(cancelListener, 0);
                params.onDismissListener = new DialogDismissListener(cancelListener);
                builder.show();
            }
            return true;
        }
    }

    /**
     * Maps the checked radio button to "s", "q" or "e". Returns null when no button is checked.
     */
    public final String selectedRating() {
        if (this.ratingGroup.getCheckedRadioButtonId() == R.id.rBSafe) {
            return "s";
        }
        if (this.ratingGroup.getCheckedRadioButtonId() == R.id.rBQuestionable) {
            return "q";
        }
        if (this.ratingGroup.getCheckedRadioButtonId() == R.id.rBExplicit) {
            return "e";
        }
        return null;
    }

    /**
     * Joins the items with newlines and no trailing separator. For example, [a, b] gives "a\nb"
     * and an empty list gives "". Any element that is not a String causes a ClassCastException.
     */
    public static String join(List from) {
        StringBuilder sb = new StringBuilder();
        boolean appendNewLine = false;
        for (Object str : from) {
            if (appendNewLine) {
                sb.append("\n");
            }
            sb.append((String) str);
            appendNewLine = true;
        }
        return sb.toString();
    }

    /**
     * Turns CRLF and LF line breaks into spaces, trims the ends and splits on single spaces. For
     * example, "a\r\nb  c" becomes [a, b, "", c], so double spaces leave empty entries. A blank
     * field gives [""]. Arrays.asList returns a fixed-size list, which callers copy before
     * removing from it.
     */
    public static List splitTags(EditText editText) {
        return Arrays.asList(editText.getText().toString().replace("\r\n", "\n").replace("\n", " ").trim().split(" "));
    }
}
