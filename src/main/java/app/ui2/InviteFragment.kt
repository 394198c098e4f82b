/*
 * Lists the user's invitations in a vertical RecyclerView backed by InviteSectionAdapter. onCreate
 * reads the display attributes and a query string from the arguments, and onViewCreated builds the
 * adapter and list. Each onResume shows progress and starts an SDK search for invite resources
 * near the last known location, handing results to InviteMessageListener. addInviteButton decides
 * whether a blank invite row may be appended to a row list, capped by the configured
 * maximumInvitations value.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mbplc.mabdinewithus.R
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils
import com.vallera.podifi.android.sdk.model.Search
import com.vallera.podifi.android.sdk.model.SearchResourceTypes

/**
 * Displays the user invitations.
 *
 */
open class InviteFragment : BaseFragment() {

    companion object {

        const val DEFAULT_POSITION = 0
        const val DEFAULT_LIST_LENGTH = 0
    }

    @JvmField
    var adapter: InviteSectionAdapter? = null
    @JvmField
    val displayAttributesKey = InviteFragment::class.java.name + ".key.displayAttributes"
    @JvmField
    val menuImageKey = InviteFragment::class.java.name + ".key.menuImageKey"

    /**
     * Appends an invite row while the configured invitation limit has not been reached
     * and the last row is either a count row or holds an invite.
     */
    fun addInviteButton(items: MutableList<InviteEntry>) {
        // With maximumInvitations 3, four rows give 2 < 3 and may get a new row, while five rows
        // give 3 < 3 and stop. An empty list never gets one. With no configured value the limit is
        // 0, so only a one-row list qualifies.
        val size = items.size
        if (size > 0 &&
            size - 2 < whiteLabelApplication.appConfiguration().configuration.getInt("maximumInvitations", 0)
        ) {
            val last = items[size - 1]
            // A trailing row that is neither a count row nor holding an invite, such as a blank
            // invite row added earlier, blocks a second blank row.
            if (last.invite == null && last.type != InviteRowType.INVITE_COUNT) {
                return
            }
            items.add(InviteEntry(InviteRowType.INVITE, null))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = LibUtils.orEmpty(arguments)

        appConfig = args.getParcelable(displayAttributesKey)
        searchQuery = args.getString(menuImageKey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_invite, container, false)
    }

    override fun onResume() {
        super.onResume()
        val search = Search.Builder()
            .setLocation(whiteLabelApplication.lastLocation)
            .addType(SearchResourceTypes.inviteType())
            .build()
        showProgress()
        whiteLabelApplication.sdk!!.search(InviteMessageListener(this, 0), search)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = InviteSectionAdapter(this)

        val recyclerView: RecyclerView = view.findViewById(R.id.invite_list)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    override fun getTitle(): String {
        return getLocalizedString(R.string.EE_INVITES_TITLE)
    }
}
