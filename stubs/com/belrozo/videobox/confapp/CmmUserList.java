package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.users.ConfUserList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for the native engine's user list of one conference instance: the users in the meeting,
 * those who left and which one is me, in plain fields that the launcher and the tests set. The
 * queries work over those fields.
 */
public class CmmUserList extends ConfUserList {

    @NonNull
    public final List<CmmUser> users = new ArrayList<>();
    @NonNull
    public final List<CmmUser> leftUsers = new ArrayList<>();
    public long myNodeId;

    public CmmUserList(int confInstType) {
        super(confInstType);
    }

    @Nullable
    private static CmmUser find(@NonNull List<CmmUser> list, @NonNull Predicate<CmmUser> test) {
        for (CmmUser user : list) {
            if (test.test(user)) {
                return user;
            }
        }
        return null;
    }

    @NonNull
    private List<CmmUser> filter(@NonNull Predicate<CmmUser> test) {
        List<CmmUser> result = new ArrayList<>();
        for (CmmUser user : users) {
            if (test.test(user)) {
                result.add(user);
            }
        }
        return result;
    }

    @Override
    public int getUserCount() {
        return users.size();
    }

    @Nullable
    @Override
    public CmmUser getUserAt(int index) {
        return index >= 0 && index < users.size() ? users.get(index) : null;
    }

    @Nullable
    @Override
    public List<CmmUser> getNoAudioClientUsers() {
        return getNoAudioClientUsers(false);
    }

    /**
     * With video support, users whose video is on are left out: they show in the video itself.
     */
    @Nullable
    @Override
    public List<CmmUser> getNoAudioClientUsers(boolean hasVideoSupport) {
        return filter(user -> user.noAudio && !user.pureCallIn && !(hasVideoSupport && user.videoOn));
    }

    @Override
    public boolean hasNoAudioClientUser(boolean hasVideoSupport) {
        return !getNoAudioClientUsers(hasVideoSupport).isEmpty();
    }

    @Override
    public boolean hasNoAudioClientUser() {
        return hasNoAudioClientUser(false);
    }

    @Nullable
    @Override
    public List<CmmUser> getPureCallInUsers() {
        return getPureCallInUsers(false);
    }

    @Nullable
    @Override
    public List<CmmUser> getPureCallInUsers(boolean hasVideoSupport) {
        return filter(user -> user.pureCallIn && !(hasVideoSupport && user.videoOn));
    }

    @Override
    public boolean hasPureCallInUser(boolean hasVideoSupport) {
        return !getPureCallInUsers(hasVideoSupport).isEmpty();
    }

    @Override
    public boolean hasPureCallInUser() {
        return hasPureCallInUser(false);
    }

    /**
     * The first other user; with shouldSkipSameUser, my own other devices (same GUID) are passed
     * over. With includeMySelf, I am the answer when there is no one else.
     */
    @Nullable
    @Override
    public CmmUser getPeerUser(boolean shouldSkipSameUser, boolean includeMySelf) {
        CmmUser myself = getMyself();
        CmmUser peer = find(users, user -> user != myself
                && !(shouldSkipSameUser && myself != null && Objects.equals(user.guid, myself.guid)));
        return peer == null && includeMySelf ? myself : peer;
    }

    @Nullable
    @Override
    public CmmUser getHostUser() {
        return find(users, user -> user.host);
    }

    @Nullable
    @Override
    public CmmUser getUserById(long userId) {
        return find(users, user -> user.nodeId == userId);
    }

    @Nullable
    @Override
    public CmmUser getUserByUniqueUserId(long uniqueUserId) {
        return find(users, user -> user.uniqueUserId == uniqueUserId);
    }

    @Nullable
    @Override
    public CmmUser getUserByGuid(@NonNull String userGuid) {
        return find(users, user -> userGuid.equals(user.guid));
    }

    @Nullable
    @Override
    public CmmUser getLeftUserById(long userId) {
        return find(leftUsers, user -> user.nodeId == userId);
    }

    @Nullable
    @Override
    public CmmUser getLeftUserByUniqueUserId(long leftUserUniqueId) {
        return find(leftUsers, user -> user.uniqueUserId == leftUserUniqueId);
    }

    @Nullable
    @Override
    public List<CmmUser> getLeftUsers() {
        return new ArrayList<>(leftUsers);
    }

    @Override
    public int getSilentModeUserCount() {
        return filter(user -> user.inSilentMode).size();
    }

    @Override
    public int getRaiseHandCount() {
        return filter(user -> user.handRaised).size();
    }

    @Nullable
    @Override
    public CmmUser getMyself() {
        return getUserById(myNodeId);
    }
}
