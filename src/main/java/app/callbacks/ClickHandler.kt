/*
 * Routes clicks from many screens through one View.OnClickListener. The integer kind picks a
 * branch, and receiver and args are cast to whatever that branch expects, so a listener built with
 * a mismatched pair fails with ClassCastException on click. Most branches resolve the clicked row
 * from a view holder's position and look it up in a list held by the owning activity or fragment.
 * They then open another activity, show a choice dialog or launch a purchase. No state is kept
 * between clicks; everything comes from the three constructor values.
 */
package app.callbacks

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.play_billing.zzbf
import com.google.android.gms.internal.play_billing.zzbs
import com.inmobi.media.ads.network.inmobiJson.model.Image
import com.inmobi.media.wj

import java.util.ArrayList

import se.fenvefen.tws.BrowsePoolsActivity
import se.fenvefen.tws.BrowseSetsActivity
import se.fenvefen.tws.BrowseTagsActivity
import se.fenvefen.tws.DonateActivity
import se.fenvefen.tws.PostActivity
import se.fenvefen.tws.ProfileActivity
import se.fenvefen.tws.store.R

import app.adapters.ItemAdapter
import app.billing.BillingFlowParams
import app.billing.ProductDetails
import app.billing.ProductDetailsParams
import qb.g0_2 as ImmutableLists
import relations.PostRelationships as PostLink
import app.donate.ProductListAdapter
import app.fastadapter.ClickEventHook
import app.fastadapter.FastAdapter
import app.hooks.EventHook
import app.items.Item
import app.zaldetro.model.Comment
import app.zaldetro.model.Pool
import app.zaldetro.model.Pool2
import app.zaldetro.model.Pool2 as SavedSearch
import app.zaldetro.model.TagItem as Tag
import app.zaldetro.model.UserProfile
import app.params.ProductParamsBuilder
import m2.f0_2 as PlayerImpl
import app.viewholder.PostViewHolder
import app.viewholder.VideoViewHolder
import notices.Notice
import app.updates.UpdateParams

/**
 * kind is fixed at construction, so each instance always takes the same branch of onClick.
 */
class ClickHandler(@JvmField val kind: Int, @JvmField val receiver: Any?, @JvmField val args: Any?): View.OnClickListener {

    /**
     * Builds the description-toggle listener as kind 7, with the view holder as receiver and the
     * activity as args; the adapter argument is not stored.
     */
    constructor(adapter: app.browse.PostAdapter, viewHolder: PostViewHolder, activity: PostActivity) : this(7, viewHolder, activity)

    override fun onClick(p0: View) {
        when (kind) {
            0 -> {
                // Buys the clicked product. Its details, plus the one-time offer token when one
                // exists, become a single ProductDetailsParams, which is checked and wrapped into
                // BillingFlowParams before the billing flow starts on the donation screen.
                val receiver = receiver as ProductListAdapter
                val args = args as ProductDetails
                val paramsBuilder = ProductParamsBuilder()
                paramsBuilder.productDetails = args
                if (args.getOneTimeOffer() != null) {
                    val offerToken = args.getOneTimeOffer()!!.offerToken
                    if (offerToken != null) {
                        paramsBuilder.offerToken = offerToken
                    }
                }
                zzbf.zzc(paramsBuilder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.")
                val list = ArrayList<Any?>(ImmutableLists.of(ProductDetailsParams(paramsBuilder)))
                val empty = list.isEmpty()
                if (empty) {
                    throw IllegalArgumentException("Details of the products must be provided.")
                }
                for (item in list) {
                    if (item == null) {
                        throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                    }
                }
                val flowParams = BillingFlowParams()
                // The package-name flag is set only when the first product's JSON has a non-empty
                // packageName; optString yields an empty string for an absent key, so a missing
                // key also gives false.
                flowParams.hasPackageName = !empty && !(list[0] as ProductDetailsParams).productDetails.json.optString("packageName").isEmpty()
                // Neither an old purchase nor an external transaction id is given here
                val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
                val noExternalId = TextUtils.isEmpty(null)
                if (hasOldPurchase && !noExternalId) {
                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                // Update params and the legacy details list get fresh instances, so the flow
                // carries the product params list built above.
                flowParams.updateParams = UpdateParams()
                flowParams.legacyDetails = ArrayList()
                flowParams.productParamsList = zzbs.zzj(list)
                // The adapter's owner must be a DonateActivity, whose billing client launches the
                // flow with that activity as host.
                val activity = receiver.owner as DonateActivity
                val responseCode = activity.billingClient.launchBillingFlow(activity, flowParams).responseCode
            }
            1 -> {
                val receiver = receiver as ProfileActivity
                val args = args as UserProfile
                val mode = ProfileActivity.mode
                // Opens the user's avatar as a post, passing its id under the id extra.
                receiver.startActivity(Intent(receiver, PostActivity::class.java).putExtra("id", args.avatarId))
            }
            2 -> {
                val receiver = receiver as MultiTypeAdapter
                val args = args as app.browse.SetViewHolder
                val activity = receiver.extra as BrowsePoolsActivity
                val adapterPosition = args.adapterPosition
                val items = activity.pools
                // The size check skips stale positions past the end, for example position 3 once
                // the list has shrunk to three pools.
                if (items != null && items.size > adapterPosition) {
                    val item = activity.pools!![adapterPosition] as Pool
                    dialogs.AlertDialogBuilder(activity, 0).setTitle(item.name)
                        .setItems(R.array.pool_clicked, ActionDialogListener(3, item, activity))
                        .show()
                }
            }
            3 -> {
                val receiver = receiver as app.browse.BrowseSetsAdapter
                val args = args as app.browse.PoolViewHolder
                val activity = receiver.activity
                val bindingAdapterPosition = args.bindingAdapterPosition
                val items = activity.sets
                if (items != null && items.size > bindingAdapterPosition) {
                    val item = activity.sets!![bindingAdapterPosition] as app.zaldetro.model.PostSet
                    // A positive preset id, say 5, selects the add-post menu, while 0 or below
                    // selects the plain set menu; the id is also handed to the choice listener.
                    val accountId = activity.presetId
                    dialogs.AlertDialogBuilder(activity, 0).setTitle(item.name)
                        .setItems(
                            if (accountId > 0) R.array.set_clicked_add_post else R.array.set_clicked,
                            app.browse.DialogChoiceListener(item, activity, accountId, 1)
                        )
                        .show()
                }
            }
            4 -> {
                val receiver = receiver as MultiTypeAdapter
                val args = args as app.browse.SimpleItemViewHolder
                val updateListener = receiver.extra as BrowseTagsActivity
                val adapterPosition = args.adapterPosition
                val items = updateListener.tags
                if (items != null && items.size > adapterPosition) {
                    // Same bounds guard as the pools branch, here over the activity's tags; the
                    // dialog listener gets kind 4 with the activity and the tag.
                    val item = updateListener.tags[adapterPosition] as Tag
                    dialogs.AlertDialogBuilder(updateListener, 0).setTitle(item.name)
                        .setItems(R.array.tag_clicked, ActionDialogListener(4, updateListener, item))
                        .show()
                }
            }
            5 -> {
                val receiver = receiver as base.BaseActivity?
                val args = args as Comment
                // The activity is nullable and may be closing, so a click that arrives while it
                // finishes or after it is destroyed opens nothing.
                if (receiver != null && !receiver.isFinishing && !receiver.isDestroyed()) {
                    val intent = Intent(receiver, ProfileActivity::class.java)
                    val mode = ProfileActivity.mode
                    receiver.startActivity(intent.putExtra("user", args.creatorName))
                }
            }
            6 -> {
                val receiver = receiver as app.browse.PostGridAdapter
                val bindingAdapterPosition = (args as app.browse.GridViewHolder).bindingAdapterPosition
                // The grid position is forwarded as is, so the listener receives -1 if the holder
                // is no longer bound.
                receiver.errorListener.onPostClicked(bindingAdapterPosition)
            }
            7 -> {
                val viewHolder = receiver as PostViewHolder
                // The description counts as collapsed while it is limited to 3 lines, so a click
                // then passes true to expand it; any other limit passes false.
                app.browse.PostAdapter.setDescriptionExpanded(viewHolder, args as PostActivity, viewHolder.descriptionText.getMaxLines() == 3)
            }
            8 -> {
                // Raises the volume to full and hides the unmute button; INVISIBLE keeps the
                // button's space in the layout.
                val receiver = receiver as ExoPlayer
                (receiver as PlayerImpl).setVolume(1.0F)
                (args as VideoViewHolder).unmuteButton.setVisibility(View.INVISIBLE)
            }
            9 -> {
                val receiver = receiver as PostActivity
                val args = args as PostLink
                // Opens the parent post in a new PostActivity.
                receiver.startActivity(Intent(receiver, PostActivity::class.java).putExtra("id", args.parentId))
            }
            10 -> {
                val receiver = receiver as app.browse.SavedSearchesAdapter
                val vh = args as app.browse.SavedSearchViewHolder
                val fragment = receiver.fragment
                val adapterPosition = vh.bindingAdapterPosition
                // A position below 0 means the holder is no longer bound to the adapter, so the
                // click is ignored.
                if (adapterPosition < 0) {
                    return
                }
                // Section 0 reads from the fragment's main list and any other section reads from
                // the second list, at the same position.
                val item = (if (fragment.sectionNumber == 0) fragment.mainList else fragment.secondList)[adapterPosition] as Pool2
                dialogs.AlertDialogBuilder(fragment.requireContext(), 0)
                    .setTitle(fragment.getResources().getString(R.string.saved_item_clicked_title, *arrayOf<Any?>(item.query, item.getLabel())))
                    .setItems(R.array.saved_search_item_clicked, app.browse.DialogChoiceListener(fragment, item, adapterPosition, 0)).show()
            }
            11 -> {
                // The wrapped listener runs first with the same view, and only then is the notice
                // dismissed with code 1.
                val receiver = receiver as Notice
                (args as View.OnClickListener).onClick(p0)
                receiver.dispatchDismiss(1)
            }
            12 -> {
                wj.a(receiver as wj, args as Image, p0)
            }
            else -> {
                val viewHolder: RecyclerView.ViewHolder = receiver as RecyclerView.ViewHolder
                val listener = args as EventHook
                // Click hooks only act on views bound by a FastAdapter, which tags the item view
                // with its adapter and its item; a view missing either tag, or a holder at
                // position -1, is ignored.
                val fastAdapter = viewHolder.itemView.getTag(R.id.fastadapter_item_adapter) as? FastAdapter?
                if (fastAdapter != null) {
                    val adapterPosition = viewHolder.getAdapterPosition()
                    if (adapterPosition != -1 && (viewHolder.itemView?.getTag(R.id.fastadapter_item) as? Item) != null) {
                        val clickHook = listener as ClickEventHook
                        var adapter: ItemAdapter? = null
                        if (adapterPosition >= 0 && adapterPosition < fastAdapter.itemCount) {
                            val sizes = fastAdapter.adapterSizes
                            // Adapter with the greatest start position not after this one
                            val indexOfKey = sizes.indexOfKey(adapterPosition)
                            // Sizes are keyed by each sub-adapter's start position. For keys 0, 5
                            // and 12 and position 7, indexOfKey returns the complement of
                            // insertion point 2, and 2 minus 1 picks the adapter starting at 5; an
                            // exact hit at 5 picks that adapter directly.
                            adapter = sizes.valueAt(if (indexOfKey < 0) indexOfKey.inv() - 1 else indexOfKey) as ItemAdapter?
                        }
                        if (adapter != null) {
                            val extensions = fastAdapter.extensions.values.iterator()
                            if (extensions.hasNext()) {
                                extensions.next()
                                throw ClassCastException()
                            }
                        }
                    }
                }
            }
        }
    }

}
