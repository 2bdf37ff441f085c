/*
 * Shows one tab of saved searches: section 0 lists the entries in items that are not pools, and
 * section 1 lists the pools, each in a RecyclerView with dividers. refreshLists splits items into
 * mainList and secondList and notifies the adapter. onCreateView builds the adapter over the list
 * for its section, so later refreshes reach the screen through that same list object. On section 0
 * with a current pool it also wires the save and check-new buttons.
 */
package app.browse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zaldetro.model.Pool2;
import fragments.HostFragment;
import app.settings.AppPreferences;
import theme.ThemeHelper;
import se.fenvefen.tws.store.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SavedPostsFragment extends HostFragment {
    public LinkedList mainList;
    public LinkedList secondList;
    public RecyclerView recyclerView;
    public SavedSearchesAdapter adapter;
    public AppPreferences settings;
    public int sectionNumber;
    public List items;
    public SavedPagerAdapter pagerAdapter;
    public Pool2 currentPool = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(requireActivity());
        super.onCreate(savedInstanceState);

        // Section 0 is used when no arguments were set.
        sectionNumber = 0;
        final Bundle args = this.arguments;

        if (args != null) {
            sectionNumber = args.getInt("section_number");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        int layoutId = R.layout.fragment_saved_main;
        // Any non-zero section uses the pools layout and secondList.
        if (sectionNumber != 0) {
            layoutId = R.layout.fragment_saved_pools;
        }
        View root = inflater.inflate(layoutId, container, false);
        final Context context = requireContext();
        // settings is always replaced here, overriding any instance given by SavedPagerAdapter.
        settings = new AppPreferences(context);

        this.recyclerView = root.findViewById(R.id.recyclerView);

        LinkedList chosenList = mainList;
        if (sectionNumber != 0) {
            chosenList = secondList;
        }

        final ArrayList followingSearches;
        // Followed tags are shown by default; with the preference off the adapter receives null.
        if (settings.getPrefs().getBoolean("following_display_in_saved_search", true)) {
            followingSearches = settings.getFollowingTags();
        } else {
            followingSearches = null;
        }
        this.adapter = new SavedSearchesAdapter(chosenList, this, followingSearches);

        requireContext();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        this.recyclerView.setLayoutManager(layoutManager);
        final DividerItemDecoration itemDecor = new DividerItemDecoration(
                recyclerView.getContext(), layoutManager.p);
        this.recyclerView.addItemDecoration(itemDecor);
        this.recyclerView.setAdapter(this.adapter);

        Button saveButton = root.findViewById(R.id.btnSaveCurrent);
        // The buttons are wired only on section 0 with a current pool: an empty query hides the
        // save button, and a pool already among the saved posts disables it.
        if (this.sectionNumber == 0 && this.currentPool != null) {
            if (this.currentPool.getQuery().isEmpty()) {
                saveButton.setVisibility(View.GONE);
            } else {
                if (settings.getSavedPosts().contains(currentPool)) {
                    saveButton.setEnabled(false);
                }
            }
            saveButton.setOnClickListener(new ActionClickListener2(this, 0));
            ImageButton checkBtn = root.findViewById(R.id.btnCheckNew);
            checkBtn.setOnClickListener(new ActionClickListener2(this, 1));
        }

        return root;
    }

    public final void refreshLists() {
        if (this.items != null) {
            // Each list is created when null. An existing list is cleared only when it belongs to
            // this fragment's section, and the loop then appends every entry of items to the
            // matching list.
            if (this.mainList == null) {
                this.mainList = new LinkedList();
            } else if (this.sectionNumber == 0) {
                this.mainList.clear();
            }
            if (this.secondList == null) {
                this.secondList = new LinkedList();
            } else if (this.sectionNumber == 1) {
                this.secondList.clear();
            }
            // Each entry goes to secondList when isPool() is true and to mainList otherwise; items
            // must hold only Pool2 objects, or the loop throws ClassCastException.
            for (Pool2 pool : (List<Pool2>) this.items) {
                if (pool.isPool()) {
                    this.secondList.add(pool);
                } else {
                    this.mainList.add(pool);
                }
            }
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}
