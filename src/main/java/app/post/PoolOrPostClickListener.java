/*
 * Opens a pool or a post from a chosen dialog list item. The clicked index c selects an entry in
 * ids, which is trimmed and read as an integer ID, so " 123 " becomes 123.
 */
package app.post;

import android.content.DialogInterface;
import android.content.Intent;

import com.bumptech.glide.f_2;

import se.fenvefen.tws.PoolActivity;
import se.fenvefen.tws.PostActivity;

public final class PoolOrPostClickListener implements DialogInterface.OnClickListener
{
    public final int kind;

    public final PostActivity activity;
    public final String[] ids;

    /**
     * Argument order sets the mode: (activity, ids) gives kind 0, which opens PoolActivity with
     * the ID under "i".
     */
    public PoolOrPostClickListener(PostActivity activity,final String[] idsString)
    {
        this.kind = 0;
        this.activity = activity;
        this.ids = idsString;
    }

    /**
     * (ids, activity) gives kind 1, which opens PostActivity with the ID under "id".
     */
    public PoolOrPostClickListener(String[] idsString, PostActivity activity)
    {
        this.kind = 1;
        this.ids = idsString;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int c)
    {
        switch (kind) {
            case 0: activity.startActivity(new Intent(activity, PoolActivity.class).putExtra("i", Integer.valueOf(ids[c].trim())));
                break;
            default:
                String[] idsString = ids;
                PostActivity postActivity = activity;
                try {
                    int i = Integer.parseInt(idsString[c].trim());
                    postActivity.startActivity(new Intent(postActivity, PostActivity.class).putExtra("id", i));
                    return;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    f_2.v(e);
                }
        }
    }
}
