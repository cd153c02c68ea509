package com.belrozo.videobox.conference.model.users;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.common.model.base.ConfBaseModel;

import java.util.List;

/**
 * Abstract user list for a conference; subclasses supply every lookup and count. Most getters are
 * nullable, so callers must handle a missing user or list.
 */
public abstract class ConfUserList extends ConfBaseModel {

    /**
     * modelType is passed unchanged to ConfBaseModel.
     */
    public ConfUserList(int modelType) {
        super(modelType);
    }

    /**
     * //////////////////////////////////////////////////////////////////////////////////
     * public apis
     * //////////////////////////////////////////////////////////////////////////////////
     */

    /**
     * Get number of current attendees
     */
    public abstract int getUserCount();

    /**
     * Get the user at the given index
     */
    @Nullable
    public abstract CmmUser getUserAt(int index);

    /**
     * Get the list of the no-audio client users
     */
    @Nullable
    public abstract List<CmmUser> getNoAudioClientUsers();

    /**
     * Overload of getNoAudioClientUsers() that takes hasVideoSupport; its effect on the result is
     * defined by the subclass.
     */
    @Nullable
    public abstract List<CmmUser> getNoAudioClientUsers(boolean hasVideoSupport);

    /**
     * Whether there are no-audio client users
     */
    public abstract boolean hasNoAudioClientUser(boolean hasVideoSupport);

    /**
     * Whether there are no-audio client users
     */
    public abstract boolean hasNoAudioClientUser();

    /**
     * Get the list of the pure call-in users
     */
    @Nullable
    public abstract List<CmmUser> getPureCallInUsers();

    /**
     * Overload of getPureCallInUsers() that takes hasVideoSupport; its effect is defined by the
     * subclass.
     */
    @Nullable
    public abstract List<CmmUser> getPureCallInUsers(boolean hasVideoSupport);

    /**
     * Whether there are pure call-in users
     */
    public abstract boolean hasPureCallInUser(boolean hasVideoSupport);

    /**
     * Whether there are pure call-in users
     */
    public abstract boolean hasPureCallInUser();


    /**
     * Get other participants user information
     *
     * @param shouldSkipSameUser shouldSkipSameUser
     * @param includeMySelf      includeMySelf
     * @return other participants user CMMUser
     */
    @Nullable
    public abstract CmmUser getPeerUser(boolean shouldSkipSameUser, boolean includeMySelf);

    /**
     * Get the user of host attendees
     *
     * @return host user CMMUser
     */
    @Nullable
    public abstract CmmUser getHostUser();

    /**
     * Get user information using user id
     *
     * @param userId userId
     * @return CMMUser
     */
    @Nullable
    @Deprecated
    public abstract CmmUser getUserById(long userId);

    /**
     * Lookup by unique user id, next to the deprecated getUserById; may return null.
     */
    @Nullable
    public abstract CmmUser getUserByUniqueUserId(long uniqueUserId);

    /**
     * userGuid must not be null; the result may still be null.
     */
    @Nullable
    public abstract CmmUser getUserByGuid(@NonNull String userGuid);

    /**
     * Get information of the users who have left
     *
     * @param userId user id
     * @return CMM User
     */
    @Nullable
    public abstract CmmUser getLeftUserById(long userId);

    /**
     * Counterpart of getLeftUserById, keyed by unique user id; may return null.
     */
    @Nullable
    public abstract CmmUser getLeftUserByUniqueUserId(long leftUserUniqueId);

    /**
     * Get the list of the users who have left the conference
     *
     * @return users list
     */
    @Nullable
    public abstract List<CmmUser> getLeftUsers();

    /**
     * It is used to get the count of all users enable silent mode
     */
    public abstract int getSilentModeUserCount();

    /**
     * A plain count; unlike the list getters it is never null.
     */
    public abstract int getRaiseHandCount();

    /**
     * May return null, so callers check before use.
     */
    @Nullable
    public abstract CmmUser getMyself();

}
