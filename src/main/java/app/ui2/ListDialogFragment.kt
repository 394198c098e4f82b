package app.ui2

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mbplc.mabdinewithus.R

import dialoglist.ListDialogAdapter
import dialoglist.ListItemDetailsLookup
import dialoglist.ListItemKeyProvider
import dialoglist.ListSelectionPredicate

import kotlin.properties.Delegates

class ListDialogFragment : DialogFragment() {

    private var searchClearButton: ImageButton? = null
    @JvmField var searchEditor: EditText? = null
    private var recyclerView: RecyclerView? = null
    private var searchContainer: View? = null

    /** The listener that receives notifications about this dialogs status. */
    @JvmField var listener: ListDialogListener? = null

    /** The adapter backing the dialog's list. */
    private lateinit var mAdapter: ListDialogAdapter

    /** The style the dialog is currently using. */
    private lateinit var type: Type

    /** The required number of items before the search editor appears. */
    private var itemsBeforeEditor: Int by Delegates.notNull()

    /** The items this dialog can display. */
    private lateinit var items: List<Parcelable>

    /** The items this dialog has selected. */
    private lateinit var selectedItems: List<Parcelable>

    /* --- The dialogs visual states --- */

    /** This dialog's optional title. */
    private var title: String? = null
    /** This dialog's optional message. */
    private var message: String? = null
    /** This dialog's optional label for a primary action. */
    private var primaryActionText: String? = null
    /** This dialog's optional label for a secondary action. */
    private var secondaryActionText: String? = null
    /** This dialog's optional label used as the selection id. */
    @JvmField var label: String? = null

    /** The [Mode] this dialog selects items with. */
    lateinit var selectionMode: Mode

    /** The button used to go forward. */
    @JvmField var primaryButton: Button? = null

    /** Whether this dialog lets multiple items be selected. */
    private var multipleSelection = false

    // ------------------------------------ \\
    // --- Lifecycle-independent methods --- \\
    // ------------------------------------ \\

    /** The look of the rows: plain text lines, or sites with address and distance. */
    enum class Type { TEXT, SITE }

    /**
     * How rows are chosen: CLICK_ROW reports each tap straight away; SELECT_ROW keeps the primary
     * button disabled until a row is selected.
     */
    enum class Mode { CLICK_ROW, SELECT_ROW }

    companion object {
        /** The delegated properties of the dialog (itemsBeforeEditor), as Kotlin lists them. */
        @JvmField
        val PROPERTIES: Array<kotlin.reflect.KProperty<*>> = arrayOf(ListDialogFragment::itemsBeforeEditor)

    @JvmStatic fun hideKeyboard(editor: EditText) {
        val inputMethodManager =
                editor.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editor.windowToken, 0)
        editor.clearFocus()
    }
    }

    fun scheduleLayoutUpdate() {
        // Make sure fragment is added before we attempt to get the view.
        if (isAdded) {
            // Posting defers the layout request until the view's current message has run. The
            // second lookup handles the view being gone by then.
            view?.post {
                view?.requestLayout()
            }
        }
    }

    // -------------------------------------------- \\
    // --- Implementation of DialogFragment API --- \\
    // -------------------------------------------- \\

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Mode.valueOf and Type.valueOf throw IllegalArgumentException for any name that is not a
        // declared constant.
        type = Type.valueOf(arguments?.getString("dialog_type") ?: "TEXT")

        // Note: Intentionally allow empty list
        val contentsArrayList = arguments?.getParcelableArrayList<Parcelable>("list_contents")
        items = contentsArrayList ?: emptyList()

        val selectedContents = arguments?.getParcelableArrayList<Parcelable>("list_contents_selected")
        selectedItems = selectedContents ?: emptyList()

        val minimumNumberOfItemsBeforeEditor = arguments?.getInt("items_before_editor", 12) ?: 12
        itemsBeforeEditor = minimumNumberOfItemsBeforeEditor

        /* --- The dialogs visual states --- */

        title = arguments?.getString("dialog_title")
        message = arguments?.getString("dialog_message")
        primaryActionText = arguments?.getString("dialog_action_primary")
        secondaryActionText = arguments?.getString("dialog_action_secondary")
        label = arguments?.getString("dialog_label")

        val mode = arguments?.getString("dialog_selection_mode") ?: "CLICK_ROW"
        selectionMode = Mode.valueOf(mode)

        multipleSelection = arguments?.getBoolean("multiple_selection_mode") ?: false

        // Returns either the parent target fragment or the activity for the dialog events.
        // The target fragment is the logical parent and overrides any activity parents.
        listener = (
            if (targetFragment != null) {
                if (targetFragment is ListDialogHost) {
                    (targetFragment as ListDialogHost).createListener(this)
                } else {
                    null
                }
            } else {
                if (activity is ListDialogHost) {
                    (activity as ListDialogHost).createListener(this)
                } else {
                    null
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_list, container, false)

        searchClearButton = rootView.findViewById(R.id.dialog_search_clear)
        searchClearButton?.setOnClickListener {
            // Clearing the text runs the watcher, which restores the full list before the keyboard
            // is hidden.
            searchEditor?.let { editor ->
                editor.setText("")
                hideKeyboard(editor)
            }
        }

        searchEditor = rootView.findViewById(R.id.dialog_search_editor)
        // Set the editor to filter the list of items
        searchEditor?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The match is a case-insensitive substring test on each item's toString(). An
                // empty query puts every item back.
                val query = s?.toString().orEmpty()
                // mAdapter is only assigned in onViewCreated, so any text change before that would
                // throw.
                mAdapter.visibleItems.apply {
                    clear()
                    addAll(mAdapter.allItems.filter { it.toString().contains(query, ignoreCase = true) })
                }
                mAdapter.notifyDataSetChanged()
            }
        })

        rootView.findViewById<TextView>(R.id.dialog_title)?.text = title
        rootView.findViewById<TextView>(R.id.dialog_message)?.text = message

        recyclerView = rootView.findViewById(R.id.dialog_list)
        searchContainer = rootView.findViewById(R.id.dialog_search_container)

        // A transparent window background lets the layout's own background and shape show.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment can outlive its view, so view references are dropped here to avoid holding
        // a destroyed hierarchy.
        searchClearButton = null
        searchEditor = null
        recyclerView = null
        searchContainer = null

        primaryButton = null
    }

    override fun onDetach() {
        super.onDetach()

        // The listener belongs to the host it came from and is released once detached.
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        listener?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /* --- Set up buttons --- */

        primaryButton = this.view?.findViewById(R.id.dialog_primary_action)
        if (primaryActionText != null) {
            // The second selection mode starts with the primary button disabled
            if (selectionMode.ordinal == 1) {
                primaryButton?.isEnabled = false
            }
            primaryButton?.visibility = View.VISIBLE
            primaryButton?.text = primaryActionText
            primaryButton?.setOnClickListener { dismiss() }
        } else {
            primaryButton?.visibility = View.GONE
        }

        this.view?.findViewById<Button>(R.id.dialog_secondary_action)?.let { secondaryActionButton ->
            if (secondaryActionText != null) {
                secondaryActionButton.visibility = View.VISIBLE
                secondaryActionButton.text = secondaryActionText
                secondaryActionButton.setOnClickListener { dismiss() }
            } else {
                secondaryActionButton.visibility = View.GONE
            }
        }

        /* --- Set up recycler view --- */

        recyclerView?.layoutManager = LinearLayoutManager(context)

        val multiChoice = multipleSelection
        mAdapter = ListDialogAdapter(type, selectionMode, multiChoice)

        recyclerView?.adapter = mAdapter

        recyclerView?.let { view ->
            val selectionTracker = SelectionTracker.Builder(
                label ?: title ?: "selection",
                view,
                ListItemKeyProvider(mAdapter),
                ListItemDetailsLookup(view),
                StorageStrategy.createParcelableStorage(Parcelable::class.java)
            ).withSelectionPredicate(ListSelectionPredicate(multipleSelection)).build()

            mAdapter.tracker = selectionTracker

            // The selected items are handed to the tracker as keys unchanged, so they must equal
            // the keys ListItemKeyProvider reports for the same rows.
            selectionTracker.setItemsSelected(selectedItems, true)

            // The observer is added after the initial selection is applied, so restoring that
            // selection does not reach it.
            selectionTracker.addObserver(@Suppress("SyntheticAccessor") ListDialogSelectionObserver(this, selectionTracker))
        }

        val requestListContents = items
        /* --- Hide editor if necessary --- */

        searchContainer?.let { container ->
            container.visibility = if (
                requestListContents.size >= itemsBeforeEditor &&
                !multipleSelection
            ) View.VISIBLE else View.GONE
        }

        /* ---------------------- */
        /* --- Populate list. --- */
        /* ---------------------- */

        // Set the adapter with the current set of items.
        mAdapter.apply {
            val items = requestListContents
            // allItems keeps the full set that the filter reads from, and visibleItems is what the
            // list shows. Both start with the same items.
            allItems.clear()
            allItems.addAll(items)
            visibleItems.clear()
            visibleItems.addAll(items)
            notifyDataSetChanged()
        }

        // Update the window to be 90% width and height of current screen.
        val layoutParams = dialog?.window?.attributes
        // These are the whole display's metrics, not the window's. A 1080 × 2160 screen gives a
        // 972 × 1944 window.
        val displayMetrics = Resources.getSystem().displayMetrics
        layoutParams?.width = (displayMetrics.widthPixels * 0.9).toInt()
        layoutParams?.height = (displayMetrics.heightPixels * 0.9).toInt()
        dialog?.window?.attributes = layoutParams

        // ------------------------------------ \\
        // --- Set up keyboard interactions --- \\
        // ------------------------------------ \\

        // View will resize if keyboard is shown.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
