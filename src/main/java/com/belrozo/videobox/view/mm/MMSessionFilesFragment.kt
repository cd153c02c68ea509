/*
 * Shows the files, images or whiteboards of one chat session, or the contents of one storage
 * folder inside it, as a list or grid backed by MMSessionFilesViewModel. onCreateView reads the
 * session id, mode and optional folder from the arguments and sets titles and empty texts; it
 * stops early when there is no session id. onViewCreated then configures the view model,
 * subscribes to its LiveData and builds the RecyclerView. State flows one way: the view model
 * publishes list, refresh, sort, filter, auth and error values, and the observers only update
 * views. User actions go back as view-model calls, or as child screens whose results return
 * through onActivityResult under the companion's request codes.
 */
package com.belrozo.videobox.view.mm

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.FileDetailFragment
import com.belrozo.videobox.fragment.IMSearchTabFragment
import com.belrozo.videobox.fragment.dialogs.TabletFileDetailLauncher
import com.belrozo.videobox.fragment.dialogs.TabletFolderLauncher
import com.belrozo.videobox.helper.storage.FileStorageOpener
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.PTApp
import com.belrozo.videobox.ptapp.SearchContentResultSortType
import com.belrozo.videobox.ptapp.ZoomLogEventTracking
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.repository.other.ResourceState
import com.belrozo.videobox.util.MenuTitleHelper
import com.belrozo.videobox.util.storage.ErrorMessageResolver
import com.belrozo.videobox.view.ZMSearchBar
import com.belrozo.videobox.view.adapter.MMSessionFilesAdapter
import com.belrozo.videobox.view.mm.message.ContextMenuItemAdapter
import com.belrozo.videobox.view.mm.message.MMMessageMenu
import com.belrozo.videobox.viewmodel.MMSessionFilesViewModel
import java.util.ArrayList
import java.util.Arrays
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import us.zoom.androidlib.app.ZMDialogFragment
import us.zoom.androidlib.utils.ZmDeviceUtils
import us.zoom.androidlib.utils.ZmStringUtils
import us.zoom.androidlib.widget.ZMAlertDialog
import us.zoom.androidlib.widget.ZMMenuAdapter
import us.zoom.androidlib.widget.ZMToast
import us.zoom.androidlib.widget.pinnedsectionrecyclerview.GridDecoration
import us.zoom.videomeetings.R

/**
 * Extends ZMDialogFragment, so it can be shown as a tablet dialog or hosted full screen. The view
 * fields are lateinit and valid only after onCreateView; mViewModel is valid only after
 * onViewCreated passes its session check.
 */
open class MMSessionFilesFragment : ZMDialogFragment() {
    private lateinit var mSortByButton: TextView
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mTxtTitle: TextView
    private lateinit var mEdtSearch: ZMSearchBar
    private lateinit var mTxtLoadingError: TextView
    private lateinit var mTxtEmpty: TextView
    private lateinit var mFilterButton: Button
    private lateinit var mAuthFileStorageButton: TextView
    private lateinit var mAuthenticateFileStorageLayout: ConstraintLayout
    private lateinit var mAuthTypeTextView: TextView
    private lateinit var mSortFilterView: ConstraintLayout
    private var mSortMenu: MMMessageMenu? = null
    /**
     * Stays uninitialized when the fragment has no arguments, which is why onCreateView and
     * onViewCreated test isInitialized before reading it.
     */
    private lateinit var mSessionId: String
    /**
     * Only saved and restored across recreation, together with the two share request ids.
     */
    private var mClickFileId: String? = null
    /**
     * Chooses the title, the empty text and whether the sort panel shows, and is passed to the
     * view model; mode 1 starts the list as a grid.
     */
    private var mFileMode = 0
    /**
     * Set from the arguments when this screen shows a storage folder. It hides the search bar,
     * replaces the title with the folder name and stops folderLiveData from setting the folder id.
     */
    private var mFolder: ZmFolder? = null
    private var mUnshareReqId: String? = null
    private var mShareReqId: String? = null
    private lateinit var mViewModel: MMSessionFilesViewModel
    private lateinit var adapter: MMSessionFilesAdapter
    /**
     * One shared instance, so setupRecyclerView can remove it before adding it and spacing is
     * never applied twice.
     */
    private val mDecoration = GridDecoration(10, 10)
    /**
     * Last storage name resolved from storageTypeLiveData; empty when ErrorMessageResolver has no
     * resource for the type.
     */
    private var mAuthHint = ""

    // Loads the next page once a fling settles at the end of the list.
    private val mScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Holds the previous state, so a drag released by hand (DRAGGING to IDLE) does not load a
        // page; only a settle (SETTLING to IDLE) does.
        private var lastState = -1
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                lastState == RecyclerView.SCROLL_STATE_SETTLING
            ) {
                loadMoreIfAtEnd(recyclerView)
            }
            lastState = newState
        }
    }

    /**
     * Routes the results of the share picker, the file viewer and the filter screen, which this
     * fragment launched with the request codes below. Any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_SELECT_SHARE_TARGET -> if (resultCode == Activity.RESULT_OK &&
                null != data && null != data.extras
            ) {
                // The picker must return both a share request id and one picked session; if either
                // is missing or empty, the result is dropped.
                val shareReqId = data.getStringExtra("shareFileId")
                if (shareReqId.isNullOrEmpty()) return
                val session = data.getStringExtra("selectedItem")
                if (session.isNullOrEmpty()) {
                    return
                }
                // forwardFiles takes a list, so the single picked session is wrapped in one.
                val sessions = arrayListOf<String>()
                sessions.add(session)
                forwardFiles(sessions, shareReqId)
            }
            // Result of the viewer opened by openFileViewer; a missing action becomes 0, which
            // onFileOperationResult ignores.
            REQUEST_FILE_OPERATION -> if (resultCode == Activity.RESULT_OK && null != data) {
                val action = data.getIntExtra("action", 0)
                val fileWebId = data.getStringExtra("zoomFileWebId")
                onFileOperationResult(action, fileWebId)
            }
            REQUEST_CODE_FILTER -> {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    return
                }
                // A filter with fileType 2 rebuilds the view as a grid, and any other value
                // rebuilds it as a list, before the filters reach the view model. An extra of
                // another type is ignored.
                val filterParams = data.getSerializableExtra("filters_serializable")
                if (filterParams is MMSearchFilterParams) {
                    setupRecyclerView(filterParams.fileType == 2)
                    mViewModel.applyFilters(filterParams)
                }
            }
            else -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.zm_mm_file_content, container, false)
        mSortByButton = root.findViewById(R.id.sort_by_button)
        mSwipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)
        mRecyclerView = root.findViewById(R.id.rvItems)
        mTxtTitle = root.findViewById(R.id.txtTitle)
        mEdtSearch = root.findViewById(R.id.edtSearch)
        mFilterButton = root.findViewById(R.id.filters_btn)
        mAuthFileStorageButton = root.findViewById(R.id.authFileStorageButton)
        mAuthenticateFileStorageLayout = root.findViewById(R.id.authenticateFileStorageLayout)
        mAuthTypeTextView = root.findViewById(R.id.authTypeTextView)
        mSortFilterView = root.findViewById(R.id.panel_listview_content_title)
        mTxtLoadingError = root.findViewById(R.id.txtLoadingError)
        // The error text is HTML and is parsed in legacy mode.
        mTxtLoadingError.text = HtmlCompat.fromHtml(
            getString(R.string.zm_lbl_content_load_error),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        mTxtEmpty = root.findViewById(R.id.txtEmptyView)
        val arguments = arguments
        val messenger: ZoomMessenger?
        var isGroup = false
        var hasGroup = false
        if (arguments != null) {
            // A missing sessionId argument becomes an empty string, which the blank check further
            // down treats like having no session.
            mSessionId = arguments.getString("sessionId") ?: ""
            mFileMode = arguments.getInt("fileMode", 0)
            // The cast throws if the extra holds something other than a ZmFolder.
            mFolder = arguments.getSerializable("fileStorageInfo") as ZmFolder?
        }
        messenger = PTApp.getInstance().zoomMessenger
        // isGroup and hasGroup start false, so without a messenger or a known session the chat
        // wording is used. hasGroup turns true only for a group whose isRoom is set, and that
        // selects the channel wording.
        if (messenger != null && this::mSessionId.isInitialized && !ZmStringUtils.isEmptyOrNull(mSessionId)) {
            val sessionById = messenger.getSessionById(mSessionId)
            if (sessionById != null) {
                isGroup = sessionById.isGroup
            }
        }
        if (isGroup && messenger != null) {
            val group = messenger.getGroupById(mSessionId)
            if (group != null) {
                hasGroup = group.isRoom
            }
        }
        // A mode other than 0, 1 or 2 keeps the layout's own title, empty text and panel
        // visibility.
        when (mFileMode) {
            0 -> {
                mSortFilterView.visibility = View.VISIBLE
                mTxtTitle.setText(R.string.zm_mm_lbl_group_files)
                mTxtEmpty.setText(
                    if (!hasGroup) R.string.zm_lbl_session_content_no_result_for_file_in_chat_209757
                    else R.string.zm_lbl_session_content_no_result_for_file_in_channel_209757
                )
            }
            1 -> {
                mSortFilterView.visibility = View.GONE
                mTxtTitle.setText(R.string.zm_mm_lbl_group_images)
                mTxtEmpty.setText(
                    if (!hasGroup) R.string.zm_lbl_session_content_no_result_for_image_in_chat_209757
                    else R.string.zm_lbl_session_content_no_result_for_image_in_channel_209757
                )
            }
            2 -> {
                mSortFilterView.visibility = View.GONE
                mTxtTitle.setText(R.string.zm_mm_lbl_group_whiteboards_194181)
                mTxtEmpty.setText(
                    if (!hasGroup) R.string.zm_lbl_session_content_no_result_for_whiteboard_in_chat_209757
                    else R.string.zm_lbl_session_content_no_result_for_whiteboard_in_channel_209757
                )
            }
        }
        // Runs after the texts are set but before any listener is bound. onViewCreated repeats the
        // check, so no code reads an unset session.
        if (!this::mSessionId.isInitialized || mSessionId.isBlank()) {
            finishFragment(false)
            return root
        }
        // Restored only for a valid session, because the early return above comes first.
        if (savedInstanceState != null) {
            mUnshareReqId = savedInstanceState.getString("mUnshareReqId")
            mShareReqId = savedInstanceState.getString("mShareReqId")
            mClickFileId = savedInstanceState.getString("mClickFileId")
        }
        val folder = mFolder
        if (folder != null) {
            mEdtSearch.visibility = View.GONE
        }
        // A folder with a null name keeps the title chosen by the mode.
        folder?.name?.let {
            mTxtTitle.text = it
        }
        bindListeners(root)
        // On tablets the screen shows a close button instead of back, with a white title bar and
        // primary-coloured title text.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            root.findViewById<View>(R.id.btnClose).visibility = View.VISIBLE
            root.findViewById<View>(R.id.btnBack).visibility = View.GONE
            root.findViewById<View>(R.id.panelTitleBar)
                .setBackgroundColor(resources.getColor(R.color.zm_white))
            mTxtTitle.setTextColor(resources.getColor(R.color.zm_v2_txt_primary))
        }
        return root
    }

    override fun onPause() {
        super.onPause()
        // The sort menu is dismissed and cleared whenever the fragment pauses, so the next
        // showSortMenu builds a fresh one.
        dismissSortMenu()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mUnshareReqId", mUnshareReqId)
        outState.putString("mShareReqId", mShareReqId)
        outState.putString("mClickFileId", mClickFileId)
    }

    /**
     * Skips everything for a screen without a session. Otherwise it wires the view model to the
     * views and, last of all, builds the RecyclerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A screen that onCreateView closed for want of a session loads nothing.
        if (!this::mSessionId.isInitialized || mSessionId.isBlank()) return
        // The view model is scoped to this fragment, so it survives configuration changes and
        // keeps its list and sort state.
        mViewModel = ViewModelProvider(this).get(MMSessionFilesViewModel::class.java)
        mFolder?.let {
            mViewModel.folder = it
        }
        // Mode, session and any folder are set before the first refresh, so that call loads the
        // right content. Full reloads in this class pass true; paging passes false.
        mViewModel.setFileMode(mFileMode)
        mViewModel.setSessionId(mSessionId)
        mViewModel.refresh("onViewCreated", true)
        // A reported folder with a non-blank id becomes the current folder only when none came
        // from the arguments. Otherwise, a folder flagged
        // isZoomNormalSearchWithout3rdPartyFileIntegration clears the folder id. A null folder
        // changes nothing.
        mViewModel.folderLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                if (!it.id.isBlank() && mFolder == null) {
                    mViewModel.setFolderId(it.id)
                } else if (it.isZoomNormalSearchWithout3rdPartyFileIntegration == true) {
                    mViewModel.setFolderId(null)
                }
            }
        }
        // The resolved storage name fills the authenticate prompt; an unresolvable type leaves an
        // empty name in the text.
        mViewModel.storageTypeLiveData.observe(viewLifecycleOwner) {
            val resId = ErrorMessageResolver.resolve(it)
            mAuthHint = if (resId == null) "" else getString(resId)
            mAuthTypeTextView.text = getString(R.string.zm_search_authenticate_to_view_212554, mAuthHint)
        }
        // Collected in the view lifecycle's scope, so collection stops when the view is destroyed.
        // Each sort type sets both the button text and its accessibility description.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.sortTypeLiveData.asFlow().collect(object : FlowCollector<SearchContentResultSortType> {
                override suspend fun emit(value: SearchContentResultSortType) {
                    when (value) {
                        SearchContentResultSortType.MOST_RELEVANT -> {
                            mSortByButton.text = getString(R.string.zm_lbl_search_sort_by_relevant_119637)
                            mSortByButton.contentDescription = getString(R.string.zm_lbl_search_sort_by_relevant_acc_text_212356)
                        }
                        SearchContentResultSortType.NAME_A_TO_Z -> {
                            mSortByButton.text = getString(R.string.zm_search_sort_by_alphabetical_212554)
                            mSortByButton.contentDescription = getString(R.string.zm_search_sort_by_alphabetical_acc_button_212554)
                        }
                        SearchContentResultSortType.MOST_RECENTLY_ADDED -> {
                            mSortByButton.text = getString(R.string.zm_search_sort_by_most_recently_added_212554)
                            mSortByButton.contentDescription = getString(R.string.zm_search_sort_by_most_recently_added_acc_button_212554)
                        }
                    }
                }
            })
        }
        // The authenticate banner shows only while the view model holds a non-blank auth hint.
        mViewModel.authHintLiveData.observe(viewLifecycleOwner) {
            if (it.isNullOrBlank()) {
                mAuthenticateFileStorageLayout.visibility = View.GONE
            } else {
                mAuthenticateFileStorageLayout.visibility = View.VISIBLE
            }
        }
        mViewModel.filterParamsLiveData.observe(viewLifecycleOwner) {
            mFilterButton.text = it.filtersCountText
        }
        // Errors without a resolvable message are ignored; all others show as a long, centred
        // toast.
        mViewModel.errorLiveData.observe(viewLifecycleOwner) {
            ErrorMessageResolver.resolveError(it)?.let { resid ->
                ZMToast.show(context, getString(resid), Toast.LENGTH_LONG, Gravity.CENTER)
            }
        }
        // A null refreshing value leaves the spinner as it is.
        mViewModel.refreshingLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                mSwipeRefreshLayout.isRefreshing = it
            }
        }
        // LiveData delivers values only once the view has started, after this method has called
        // setupRecyclerView, so adapter is set before this runs. LOADING shows any items the
        // resource already carries, and the empty text when it has none. ERROR keeps the current
        // items and shows the error text, which retries when clicked. SUCCESS replaces the items
        // and shows the empty text for a null or empty list.
        mViewModel.listLiveData.observe(viewLifecycleOwner) {
            when (it.state()) {
                ResourceState.State.LOADING -> {
                    mSwipeRefreshLayout.isRefreshing = true
                    it.data?.let { items -> adapter.setItems(items) }
                    mTxtLoadingError.visibility = View.GONE
                    mTxtEmpty.visibility = if (it.data.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
                ResourceState.State.ERROR -> {
                    mSwipeRefreshLayout.isRefreshing = false
                    ZMToast.show(
                        context,
                        getString(R.string.zm_msg_error_message_unknown_error_212554),
                        Toast.LENGTH_LONG,
                        Gravity.CENTER
                    )
                    mTxtLoadingError.visibility = View.VISIBLE
                    mTxtEmpty.visibility = View.GONE
                }
                ResourceState.State.SUCCESS -> {
                    mSwipeRefreshLayout.isRefreshing = false
                    it.data?.let { items -> adapter.setItems(items) }
                    mTxtEmpty.visibility = if (it.data.isNullOrEmpty()) View.VISIBLE else View.GONE
                    mTxtLoadingError.visibility = View.GONE
                }
            }
        }
        // Mode 1 opens as a grid; a later filter result can rebuild the view either way.
        setupRecyclerView(mFileMode == 1)
    }

    /**
     * Builds a fresh adapter with the view model's current hint and click handling, then attaches
     * the layout manager, the decoration and the scroll listener. mViewModel must be set first. It
     * runs again after each filter change, so every step is written to be repeatable.
     */
    private fun setupRecyclerView(isGrid: Boolean) {
        val hint: String = mViewModel.hint ?: ""
        val adapter = MMSessionFilesAdapter(hint, isGrid, object : MMSessionFilesAdapter.FileItemListener {
            override fun onFileClick(file: MMZoomFile) {
                // Files from an external storage source open their location link through the view
                // model's auth resolver. While an auth hint is pending, a dialog naming the
                // storage appears first, and only its positive button opens the link.
                if (file.fileStorageSource != 0) {
                    val link = file.locationLink
                    val authHint = mViewModel.authHintLiveData.value
                    if (authHint.isNullOrBlank()) {
                        openStorageLink(link, true)
                    } else {
                        // The storage type falls back to 1 when the view model has none yet.
                        val sourceType = mViewModel.storageTypeLiveData.value ?: 1
                        val resId = ErrorMessageResolver.resolve(sourceType)
                        val sourceName: String = if (resId != null) getString(resId) else ""
                        val dialog = ZMAlertDialog.Builder(requireContext())
                            .setMessage(getString(R.string.zm_You_need_to_authenticate_to_212554, sourceName))
                            .setTitle(getString(R.string.zm_authenticate_to_212554, sourceName))
                            .setNegativeButton(R.string.zm_btn_cancel_160917, null)
                            .setPositiveButton(R.string.zm_search_authenticate_212554) { _, _ ->
                                openStorageLink(link, true)
                            }
                            .create()
                        dialog.show()
                        // The positive button exists only after show, so its content description
                        // is set here.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.contentDescription =
                            getString(R.string.zm_search_authenticate_link_212554)
                    }
                } else {
                    // Files with storage source 0 open in the viewer, except type 7, whose
                    // integration URL is opened as is, without auth resolution.
                    if (file.fileType == 7) {
                        val url = file.fileIntegrationUrl
                        openStorageLink(url, false)
                    } else {
                        openFileViewer(file.webID)
                    }
                }
            }

            override fun onFileLongClick(file: MMZoomFile): Boolean {
                showFileMenu(file)
                return true
            }

            // Folder long presses are consumed and do nothing.
            override fun onFolderLongClick(folder: ZmFolder): Boolean {
                return true
            }

            override fun onFolderClick(folder: ZmFolder) {
                // A folder opens a new instance of this screen in mode 0, with request code 0.
                openFolder(this@MMSessionFilesFragment, mSessionId, 0, 0, folder)
            }
        })
        // The field is replaced before the layout manager is built, because the span lookup reads
        // this field on every call.
        this.adapter = adapter
        val lm = createLayoutManager(isGrid)
        mRecyclerView.layoutManager = lm
        mRecyclerView.adapter = adapter
        // Spacing applies only to the grid; the list always has it removed.
        if (isGrid) {
            mRecyclerView.removeItemDecoration(mDecoration)
            mRecyclerView.addItemDecoration(mDecoration)
        } else {
            mRecyclerView.removeItemDecoration(mDecoration)
        }
        // Removing first keeps exactly one scroll listener however often this runs.
        mRecyclerView.removeOnScrollListener(mScrollListener)
        mRecyclerView.addOnScrollListener(mScrollListener)
    }

    /**
     * In the grid, view type 1 fills one cell and every other type fills a whole row. With a span
     * count of 4, four type-1 items share a row, while any other item takes all 4 spans.
     */
    private fun createLayoutManager(isGrid: Boolean): RecyclerView.LayoutManager {
        return if (isGrid) {
            val maxPerLine = resources.getInteger(R.integer.zm_content_max_images_each_line)
            val lm = GridLayoutManager(context, maxPerLine)
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItemViewType(position) == 1) {
                        1
                    } else {
                        maxPerLine
                    }
                }
            }
            lm
        } else {
            LinearLayoutManager(context)
        }
    }

    /**
     * Back and close both call finishFragment(true). The error text, pull-to-refresh and the other
     * buttons map straight onto view-model calls or child screens.
     */
    private fun bindListeners(root: View) {
        root.findViewById<View>(R.id.btnBack).setOnClickListener { finishFragment(true) }
        root.findViewById<View>(R.id.btnClose).setOnClickListener { finishFragment(true) }
        mTxtLoadingError.setOnClickListener { mViewModel.refresh("on error loading click", true) }
        mEdtSearch.setOnClickListener { openSearch() }
        mSortByButton.setOnClickListener { showSortMenu(mViewModel.sortTypeLiveData.value) }
        mFilterButton.setOnClickListener { openFileFilter() }
        mAuthFileStorageButton.setOnClickListener { authenticateFileStorage() }
        mSwipeRefreshLayout.setOnRefreshListener { mViewModel.refresh("on refresh", true) }
    }

    /**
     * Blank links are ignored. With needResolve, the URL goes through the view model's
     * resolveAuthUrl before FileStorageOpener opens it.
     */
    private fun openStorageLink(url: String?, needResolve: Boolean) {
        if (url.isNullOrBlank()) return
        val targetUrl = if (needResolve) mViewModel.resolveAuthUrl(url) else url
        FileStorageOpener.open(activity, targetUrl)
    }

    /**
     * An empty web id does nothing. The viewer gets REQUEST_FILE_OPERATION so its result reaches
     * onFileOperationResult, and the open is tracked after the call returns.
     */
    private fun openFileViewer(fileWebID: String) {
        if (fileWebID.isEmpty()) {
            return
        }
        MMContentFileViewerFragment.open(
            this,
            mSessionId,
            "",
            "",
            0,
            fileWebID,
            REQUEST_FILE_OPERATION
        )
        trackOpenContent()
    }

    /**
     * Offers two entries. The first is alphabetical (action 1) when the view model's
     * isAlphabeticalSort is set, or relevance (action 0) otherwise; the second is most recently
     * added (action 2). An entry is checked when it matches the current sort type. A null context
     * or sort type shows no menu.
     */
    private fun showSortMenu(sortType: SearchContentResultSortType?) {
        if (context == null) return
        if (sortType == null) return
        val ctx = context ?: return
        val adapter = ContextMenuItemAdapter<SortMenuItem>(ctx)
        val items = arrayListOf<SortMenuItem>()
        if (mViewModel.isAlphabeticalSort) {
            items.add(
                SortMenuItem(
                    getString(R.string.zm_search_sort_by_alphabetical_212554),
                    1,
                    sortType == SearchContentResultSortType.NAME_A_TO_Z,
                    getString(R.string.zm_search_sort_by_alphabetical_acc_selected_212554)
                )
            )
        } else {
            items.add(
                SortMenuItem(
                    getString(R.string.zm_lbl_search_sort_by_relevant_119637),
                    0,
                    sortType == SearchContentResultSortType.MOST_RELEVANT,
                    getString(R.string.zm_lbl_search_sort_by_relevant_acc_selected_212356)
                )
            )
        }
        items.add(
            SortMenuItem(
                getString(R.string.zm_search_sort_by_most_recently_added_212554),
                2,
                sortType == SearchContentResultSortType.MOST_RECENTLY_ADDED,
                getString(R.string.zm_search_sort_by_most_recently_added_acc_selected_212554)
            )
        )
        adapter.addAll(items)
        // Any open menu is dismissed first, so mSortMenu tracks one menu at most.
        dismissSortMenu()
        context?.let { it ->
            mSortMenu = MMMessageMenu.createBuilder(it)
                .setTitle(MenuTitleHelper.create(it, null, getString(R.string.zm_lbl_sort_by_119637)))
                .setAdapter(adapter, object : MMMessageMenu.MenuItemClickListener {
                    override fun onContextMenuClick(view: View, position: Int) {
                        val item = adapter.getItem(position)
                        if (item != null) {
                            applySortItem(item)
                        }
                    }

                    override fun onItemDismissed(requestCode: Int) {}
                    override fun onItemChanged(view: View?, position: Int, menuItem: CharSequence?, extra: Any?) {}
                })
                .create()
            mSortMenu?.show(activity?.supportFragmentManager)
        }
    }

    private fun dismissSortMenu() {
        mSortMenu?.dismiss()
        mSortMenu = null
    }

    /**
     * Logs whether the session is a group, and only when the messenger exists and knows the
     * session.
     */
    private fun trackOpenContent() {
        val messenger = PTApp.getInstance().zoomMessenger
        if (messenger != null) {
            val sessionById = messenger.getSessionById(mSessionId)
            if (sessionById != null) {
                ZoomLogEventTracking.eventTrackOpenContent(sessionById.isGroup)
            }
        }
    }

    /**
     * Opens the file detail screen with the file web id and this session id. The launch passes
     * REQUEST_SELECT_SHARE_TARGET, which onActivityResult handles by forwarding the file to the
     * picked session. Tablets use TabletFileDetailLauncher and phones FileDetailFragment, with the
     * same flags.
     */
    private fun openSharedFile(file: MMZoomFile) {
        val activity = activity
        // Files that FileStorageOpener reports it cannot open stop here.
        if (!FileStorageOpener.canOpen(activity, file.webID)) {
            return
        }
        val args = Bundle()
        args.putString("shareFileId", file.webID)
        args.putString("sessionId", mSessionId)
        var myNoteFile = false
        val messenger = PTApp.getInstance().zoomMessenger
        if (messenger != null) {
            // myNoteFile is true only when the messenger is present and myNotesGetOption returns
            // 1.
            myNoteFile = messenger.myNotesGetOption() == 1
        }
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            TabletFileDetailLauncher.show(
                getFragmentManagerByType(1), MMSessionFilesFragment::class.java.name, args,
                false, false,
                myNoteFile, 0, file.isIntegrationType, REQUEST_SELECT_SHARE_TARGET
            )
        } else {
            FileDetailFragment.show(
                this, args,
                false, false,
                myNoteFile, 0, file.isIntegrationType, REQUEST_SELECT_SHARE_TARGET
            )
        }
    }

    /**
     * Builds a long-press menu with at most two actions. It shows nothing when there is no
     * context, a pending file's request was cancelled, the content manager, messenger or own user
     * is missing, the content manager does not know the web id, or file transfer is disabled.
     */
    private fun showFileMenu(mmZoomFile: MMZoomFile) {
        val ctx = context ?: return
        if (mmZoomFile.isPending && FileTransferManager.get().isRequestCanceled(mmZoomFile.reqId)) {
            return
        }
        val fileContentMgr = PTApp.getInstance().zoomFileContentMgr
        if (fileContentMgr == null) return
        val messenger = PTApp.getInstance().zoomMessenger
        if (messenger == null) return
        val myself = messenger.myself
        if (myself == null) return
        val zoomFile = fileContentMgr.getFileWithWebFileID(mmZoomFile.webID)
        if (zoomFile == null) return
        // The looked-up object serves only to confirm the file exists, and is released at once.
        fileContentMgr.destroyFileObject(zoomFile)
        if (PTApp.getInstance().isFileTransferDisabled) return
        val adapter = ZMMenuAdapter<MMContentFilesListView.FileActionItem>(ctx, false)
        val items = arrayListOf<MMContentFilesListView.FileActionItem>()
        if (!mmZoomFile.webID.isNullOrEmpty()) {
            val item = MMContentFilesListView.FileActionItem(getString(R.string.zm_btn_share), 5)
            item.fileWebId = mmZoomFile.webID
            items.add(item)
        }
        // Share (action 5) needs only a web id. Delete (action 1) also requires the current user
        // to own the file and a storage source of 0.
        if (!mmZoomFile.webID.isNullOrEmpty() && (ZmStringUtils.isSameString(
                myself.jid,
                mmZoomFile.ownerJid
            )) && mmZoomFile.fileStorageSource == 0
        ) {
            val deleteItem = MMContentFilesListView.FileActionItem(getString(R.string.zm_btn_delete), 1)
            deleteItem.fileWebId = mmZoomFile.webID
            items.add(deleteItem)
        }
        if (items.size == 0) return
        adapter.addAll(items)
        context?.let { ctx ->
            ZMAlertDialog.Builder(ctx)
                .setAdapter(adapter) { dialog, position ->
                    val action = adapter.getItem(position)
                    // The chosen entry's action code and the long-pressed file go to
                    // handleFileAction.
                    handleFileAction(action.action, mmZoomFile)
                }
                .create()
                .show()
        }
    }

    /**
     * Action codes other than 1 and 5 do nothing.
     */
    private fun handleFileAction(action: Int, file: MMZoomFile) {
        when (action) {
            1 -> mViewModel.deleteFile(file.webID)
            5 -> openSharedFile(file)
        }
    }

    /**
     * item.action indexes SearchContentResultSortType in declaration order, so menu actions 0, 1
     * and 2 must stay in step with that enum; an index outside it throws.
     */
    private fun applySortItem(item: SortMenuItem) {
        val type = when (SearchContentResultSortType.values()[item.action]) {
            SearchContentResultSortType.NAME_A_TO_Z -> SearchContentResultSortType.NAME_A_TO_Z
            SearchContentResultSortType.MOST_RECENTLY_ADDED -> SearchContentResultSortType.MOST_RECENTLY_ADDED
            SearchContentResultSortType.MOST_RELEVANT -> SearchContentResultSortType.MOST_RELEVANT
        }
        mViewModel.setSortType(type)
    }

    /**
     * Hands the picked sessions and share request id to FileForwarder, with this session as the
     * source, under REQUEST_FORWARD_TARGET.
     */
    private fun forwardFiles(sessionIds: ArrayList<String>, shareReqId: String?) {
        FileForwarder.forward(
            getFragmentManagerByType(1), sessionIds, shareReqId, mSessionId, null, this,
            REQUEST_FORWARD_TARGET
        )
    }

    /**
     * Blank web ids are dropped. Only action 1 leads to unshareFile; other actions are ignored.
     */
    private fun onFileOperationResult(action: Int, fileWebId: String?) {
        if (fileWebId.isNullOrBlank()) {
            return
        }
        if (action == 1) {
            mViewModel.unshareFile(fileWebId)
        }
    }

    /**
     * Opens the filter screen with the current filters, so it starts from them. Its result returns
     * under REQUEST_CODE_FILTER.
     */
    private fun openFileFilter() {
        val filterParams = mViewModel.filterParamsLiveData.value
        MMSearchFilterLauncher.open(
            this,
            REQUEST_CODE_FILTER,
            0,
            mSessionId,
            filterParams,
            MMSessionFilesFragment::class.java.name
        )
    }

    /**
     * The auth hint itself is what gets opened, and only when it is non-blank and a context
     * exists.
     */
    private fun openFileStorageAuth() {
        val authHint = mViewModel.authHintLiveData.value
        if (authHint.isNullOrBlank()) {
            return
        }
        val ctx = context ?: return
        FileStorageOpener.open(ctx, authHint)
    }

    private fun authenticateFileStorage() {
        openFileStorageAuth()
    }

    /**
     * Search needs a web sign-on and a non-empty session id.
     */
    private fun openSearch() {
        val ptApp = PTApp.getInstance()
        if (!ptApp.isWebSignedOn) return
        if (mSessionId.isEmpty()) return
        IMSearchTabFragment.openSearchTab(this, 0, mSessionId)
    }

    /**
     * Asks the view model for the next page (refresh with false) when the last item is visible and
     * the list has more items than are laid out. For example, 40 items with 12 children and last
     * visible 39 loads a page, while 8 items that are all laid out fail 8 > 8 and load nothing.
     */
    fun loadMoreIfAtEnd(recyclerView: RecyclerView) {
        val lm = recyclerView.layoutManager
        if (lm != null) {
            var lastVisibleItemPosition = -1
            when (lm) {
                is GridLayoutManager -> {
                    lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                }
                is StaggeredGridLayoutManager -> {
                    // Each span reports its own last position; after sorting, the largest one is
                    // used.
                    val lastVisibleItemPositions = IntArray(lm.spanCount)
                    lm.findLastVisibleItemPositions(lastVisibleItemPositions)
                    Arrays.sort(lastVisibleItemPositions)
                    lastVisibleItemPosition = lastVisibleItemPositions[lastVisibleItemPositions.size - 1]
                }
                else -> {
                    // Any other manager is cast to LinearLayoutManager, which matches the two
                    // types createLayoutManager builds; any other type throws here.
                    lastVisibleItemPosition = (lm as LinearLayoutManager).findLastVisibleItemPosition()
                }
            }
            if (lm.childCount > 0 && (lm.itemCount > lm.childCount) && lastVisibleItemPosition >= lm.itemCount - 1) {
                mViewModel.refresh("reach end load more", false)
            }
        }
    }

    /**
     * The request codes tie the child screens launched here to the branches of onActivityResult.
     */
    companion object {
        private const val REQUEST_FORWARD_TARGET = 2015
        private const val REQUEST_SELECT_SHARE_TARGET = 2014
        private const val REQUEST_CODE_FILTER = 2016
        private const val REQUEST_FILE_OPERATION = 3001

        /**
         * Does nothing for a blank session id. On tablets the values go straight to
         * TabletFolderLauncher. On phones they are put under the same argument keys onCreateView
         * reads, and SimpleActivity hosts this fragment.
         */
        fun openFolder(fragment: Fragment, sessionId: String, fileMode: Int, requestCode: Int, folder: ZmFolder?) {
            if (sessionId.isBlank()) return
            val args = Bundle()
            args.putString("sessionId", sessionId)
            args.putInt("fileMode", fileMode)
            if (folder != null) {
                args.putSerializable("fileStorageInfo", folder)
            }
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                TabletFolderLauncher.show(fragment.parentFragmentManager, sessionId, fileMode, folder, requestCode)
            } else {
                SimpleActivity.show(
                    fragment, MMSessionFilesFragment::class.java.name,
                    args, requestCode, true, 1
                )
            }
        }
    }
}
