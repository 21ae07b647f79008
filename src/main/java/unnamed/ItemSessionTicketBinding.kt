/*
 * View binding for the session ticket card. The inflate overloads build the card from its layout
 * and pass it to bind, which looks up eight child views by id and stores them as fields next to
 * the root. The root also fills item, so both name the same FrameLayout. Every lookup must succeed
 * before the constructor runs. bind therefore either returns a complete binding or throws for the
 * first missing id, in lookup order.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.LoaderButton
import marlon.mobilefor_4411.R

/** View binding of res/layout/item_session_ticket.xml. */
class ItemSessionTicketBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val item: FrameLayout,
    @JvmField val cardLayout: LinearLayout,
    @JvmField val ribbon: View,
    @JvmField val tvTicketType: TextView,
    @JvmField val tvUser: TextView,
    @JvmField val tvTime: TextView,
    @JvmField val tvCost: TextView,
    @JvmField val btnAction: LoaderButton,
    @JvmField val imageView: ImageView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * With no parent, LayoutInflater ignores the root's layout attributes, so the card gets
         * default layout parameters when it is added later.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemSessionTicketBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSessionTicketBinding {
            // attachToRoot is false, so the card, not the parent, is returned. Attaching happens
            // on the next line, and only if it is asked for and a parent exists.
            val root = inflater.inflate(R.layout.item_session_ticket, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemSessionTicketBinding {
            val cardLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.card_layout)
                ?: throw missing(rootView, R.id.card_layout)
            val ribbon = ViewBindings.findChildViewById<View>(rootView, R.id.ribbon)
                ?: throw missing(rootView, R.id.ribbon)
            val tvTicketType = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_ticket_type)
                ?: throw missing(rootView, R.id.tv_ticket_type)
            val tvUser = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_user)
                ?: throw missing(rootView, R.id.tv_user)
            val tvTime = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_time)
                ?: throw missing(rootView, R.id.tv_time)
            val tvCost = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_cost)
                ?: throw missing(rootView, R.id.tv_cost)
            val btnAction = ViewBindings.findChildViewById<LoaderButton>(rootView, R.id.btn_action)
                ?: throw missing(rootView, R.id.btn_action)
            val imageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.image_view)
                ?: throw missing(rootView, R.id.image_view)
            return ItemSessionTicketBinding(
                rootView as FrameLayout,
                rootView as FrameLayout,
                cardLayout,
                ribbon,
                tvTicketType,
                tvUser,
                tvTime,
                tvCost,
                btnAction,
                imageView
            )
        }

        /**
         * This builds the exception rather than throwing it, so each lookup can throw it after its
         * own elvis. The message carries the id's full resource name, in the package:type/entry
         * form.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
