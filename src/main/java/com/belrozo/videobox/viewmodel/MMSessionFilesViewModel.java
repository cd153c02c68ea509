/*
 * Keeps one screen's list of a chat's files, or of one storage folder's content, and rebuilds it
 * from the chat engine's file manager on each refresh. The setters choose the list by folder id or
 * session id and choose the mode. applyFilters, setSortType, deleteFile and unshareFile store
 * their change or act on the engine, then reload in full. refresh filters and sorts every engine
 * file, wraps each one, and publishes the first pages * PAGE_SIZE items. The other LiveData carry
 * the storage type, the sign-in link, error codes and the refreshing flag for the view.
 */
package com.belrozo.videobox.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.model.ZmFolder;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.SearchContentResultSortType;
import com.belrozo.videobox.ptapp.mm.ZoomFile;
import com.belrozo.videobox.ptapp.mm.ZoomFileContentMgr;
import com.belrozo.videobox.repository.other.ResourceState;
import com.belrozo.videobox.util.storage.ErrorMessageResolver;
import com.belrozo.videobox.view.mm.MMSearchFilterParams;
import com.belrozo.videobox.view.mm.MMZoomFile;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The files, images or whiteboards of a chat (mode 0, 1, 2), or the content of one external
 * storage folder, from the chat engine: loaded a page at a time, sorted and filtered, with delete,
 * unshare and the external storage's sign-in.
 */
public class MMSessionFilesViewModel extends ViewModel {

    /**
     * The number of items one page adds; after two page loads at most 40 items show.
     */
    static final int PAGE_SIZE = 20;

    @Nullable
    private ZmFolder folder;
    @Nullable
    private String folderId;
    /**
     * 0 keeps folders and every file except whiteboards, 1 keeps images only, 2 keeps whiteboards
     * only; any other value acts like 0 but drops folders.
     */
    private int fileMode;
    /**
     * Read only while folderId is null, to keep the files shared to this session.
     */
    @NonNull
    private String sessionId = "";
    /**
     * The number of pages shown: 1 after a full reload, and one more for each page load that finds
     * more items.
     */
    private int pages;

    private final MutableLiveData<ZmFolder> folderLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> storageTypeLiveData = new MutableLiveData<>();
    private final MutableLiveData<SearchContentResultSortType> sortTypeLiveData =
            new MutableLiveData<>(SearchContentResultSortType.MOST_RECENTLY_ADDED);
    private final MutableLiveData<String> authHintLiveData = new MutableLiveData<>();
    private final MutableLiveData<MMSearchFilterParams> filterParamsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> errorLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshingLiveData = new MutableLiveData<>();
    private final MutableLiveData<ResourceState<List<Object>>> listLiveData = new MutableLiveData<>();

    @Nullable
    public ZmFolder getFolder() {
        return folder;
    }

    /**
     * Keeps folderId in step with the folder; a null folder goes back to the session's own files.
     */
    public void setFolder(@Nullable ZmFolder folder) {
        this.folder = folder;
        folderId = folder == null ? null : folder.id;
        folderLiveData.setValue(folder);
    }

    /**
     * The folder field stays as it was, so getHint and isAlphabeticalSort still follow the earlier
     * folder.
     */
    public void setFolderId(@Nullable String folderId) {
        this.folderId = folderId;
    }

    public void setFileMode(int fileMode) {
        this.fileMode = fileMode;
    }

    public void setSessionId(@NonNull String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * The name of the folder shown, if any.
     */
    @Nullable
    public String getHint() {
        return folder == null ? null : folder.name;
    }

    /**
     * A storage folder sorts by name; a chat's files by relevance.
     */
    public boolean isAlphabeticalSort() {
        return folder != null;
    }

    /**
     * Reloads the first page, or adds the next page while there is more.
     */
    public void refresh(@NonNull String reason, boolean fullReload) {
        // The items shown now, kept so the loading and error states can still carry them.
        ResourceState<List<Object>> current = listLiveData.getValue();
        List<Object> shown = current == null ? null : current.getData();
        ZoomFileContentMgr mgr = PTApp.getInstance().getZoomFileContentMgr();
        // Without the manager, the list turns to an error state that keeps its old items, and
        // refreshing stops.
        if (mgr == null) {
            listLiveData.setValue(ResourceState.error(shown));
            refreshingLiveData.setValue(false);
            return;
        }
        List<Object> all = new ArrayList<>();
        int storageType = 0;
        // Every matching file is wrapped, even those past the pages shown, so the size check below
        // can see whether more remain.
        for (ZoomFile file : matchingFiles(mgr)) {
            all.add(file.folder ? new ZmFolder(file.webFileId, file.fileName, null) : new MMZoomFile(file));
            // The last non-zero storage source among the files wins.
            if (file.fileStorageSource != 0) {
                storageType = file.fileStorageSource;
            }
        }
        // A page load stops when nothing shows yet or every item already shows: 20 shown of 45
        // goes on, 45 of 45 stops.
        if (!fullReload && (shown == null || shown.size() >= all.size())) {
            return;
        }
        // The loading state goes out with the old items just before success replaces them.
        listLiveData.setValue(ResourceState.loading(shown));
        pages = fullReload ? 1 : pages + 1;
        // With pages 2 and 45 items this takes subList(0, 40); the copy separates the published
        // list from the local one.
        listLiveData.setValue(ResourceState.success(new ArrayList<>(all.subList(0, Math.min(all.size(), pages * PAGE_SIZE)))));
        refreshingLiveData.setValue(false);
        // Set only when the list holds external items, so otherwise the last value stays.
        if (storageType != 0) {
            storageTypeLiveData.setValue(storageType);
        }
        // Cleared when the list has no external items; resolveAuthUrl reads this value.
        authHintLiveData.setValue(storageType != 0 ? mgr.storageAuthUrl : null);
    }

    @NonNull
    private List<ZoomFile> matchingFiles(@NonNull ZoomFileContentMgr mgr) {
        MMSearchFilterParams filters = filterParamsLiveData.getValue();
        List<ZoomFile> files = new ArrayList<>();
        for (ZoomFile file : mgr.files) {
            // With a folder id, that folder's direct content; without one, items outside any
            // folder that are shared to this session.
            boolean inList = folderId != null ? folderId.equals(file.folderId)
                    : file.folderId == null && file.sessionIds.contains(sessionId);
            boolean inMode = file.folder ? fileMode == 0
                    : fileMode == 1 ? file.fileType == 2 : fileMode == 2 ? file.fileType == 3 : file.fileType != 3;
            // Type 0 keeps everything; any other type drops folders and keeps only files of that
            // exact type, so type 2 keeps images.
            boolean filtered = filters == null || filters.fileType == 0 || (!file.folder && file.fileType == filters.fileType);
            if (inList && inMode && filtered) {
                files.add(file);
            }
        }
        // A sort type other than these two keeps the engine's order.
        SearchContentResultSortType sortType = sortTypeLiveData.getValue();
        if (sortType == SearchContentResultSortType.NAME_A_TO_Z) {
            // Lower-casing with the default locale makes the order ignore case.
            files.sort(Comparator.comparing(file -> file.fileName.toLowerCase()));
        } else if (sortType == SearchContentResultSortType.MOST_RECENTLY_ADDED) {
            // b is compared before a, so the newest comes first.
            files.sort((a, b) -> Long.compare(b.timeStamp, a.timeStamp));
        }
        return files;
    }

    /**
     * Starts again from the first page under the new filter.
     */
    public void applyFilters(@NonNull MMSearchFilterParams params) {
        filterParamsLiveData.setValue(params);
        refresh("apply filters", true);
    }

    /**
     * Starts again from the first page in the new order.
     */
    public void setSortType(@NonNull SearchContentResultSortType sortType) {
        sortTypeLiveData.setValue(sortType);
        refresh("sort", true);
    }

    public void deleteFile(@NonNull String webId) {
        ZoomFileContentMgr mgr = PTApp.getInstance().getZoomFileContentMgr();
        // A missing manager and a refused delete report the same error; only a successful delete
        // reloads the list.
        if (mgr == null || !mgr.deleteFile(webId)) {
            errorLiveData.setValue(ErrorMessageResolver.ERROR_DELETE_FILE);
            return;
        }
        refresh("file deleted", true);
    }

    public void unshareFile(@NonNull String webId) {
        ZoomFileContentMgr mgr = PTApp.getInstance().getZoomFileContentMgr();
        // The current session id goes with the file id; a failure leaves the list as it is.
        if (mgr == null || !mgr.unshareFile(sessionId, webId)) {
            errorLiveData.setValue(ErrorMessageResolver.ERROR_UNSHARE_FILE);
            return;
        }
        refresh("file unshared", true);
    }

    /**
     * The link to open for a file of an external storage: the storage's sign-in while it is
     * needed, else the file's own link.
     */
    @NonNull
    public String resolveAuthUrl(@NonNull String url) {
        String authHint = authHintLiveData.getValue();
        // A blank or unset link means no sign-in is needed, so a hint of "  " gives back url.
        return authHint == null || authHint.trim().isEmpty() ? url : authHint;
    }

    @NonNull
    public MutableLiveData<ZmFolder> getFolderLiveData() {
        return folderLiveData;
    }

    @NonNull
    public MutableLiveData<Integer> getStorageTypeLiveData() {
        return storageTypeLiveData;
    }

    @NonNull
    public MutableLiveData<SearchContentResultSortType> getSortTypeLiveData() {
        return sortTypeLiveData;
    }

    @NonNull
    public MutableLiveData<String> getAuthHintLiveData() {
        return authHintLiveData;
    }

    @NonNull
    public MutableLiveData<MMSearchFilterParams> getFilterParamsLiveData() {
        return filterParamsLiveData;
    }

    @NonNull
    public MutableLiveData<Integer> getErrorLiveData() {
        return errorLiveData;
    }

    @NonNull
    public MutableLiveData<Boolean> getRefreshingLiveData() {
        return refreshingLiveData;
    }

    @NonNull
    public MutableLiveData<ResourceState<List<Object>>> getListLiveData() {
        return listLiveData;
    }
}
