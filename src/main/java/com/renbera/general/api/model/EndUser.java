package com.renbera.general.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The end user the server knows for this device in the current app. The device id and the
 * Firebase user are set locally, after the profile is loaded.
 */
public class EndUser {

    /**
     * Server keys are snake_case, mapped onto these fields by SerializedName.
     */
    @SerializedName("end_user_id")
    private String endUserId;

    @SerializedName("firebase_token")
    private String firebaseToken;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("profile_photo_url")
    private String profilePhotoUrl;

    /**
     * No SerializedName, so Gson reads and writes this field as "deviceId".
     */
    private String deviceId;

    /**
     * Write-only here: there is a setter and no getter.
     */
    private String fireBaseUser;

    public String getEndUserId() {
        return endUserId;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFireBaseUser(String fireBaseUser) {
        this.fireBaseUser = fireBaseUser;
    }
}
