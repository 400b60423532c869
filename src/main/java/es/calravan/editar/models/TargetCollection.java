/*
 * Gson-mapped collection record whose nested metadata and cloudArchive objects stay private and
 * are reached only through flattened getters. Creation and modification dates are kept as the raw
 * strings from the JSON.
 */
package es.calravan.editar.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TargetCollection implements Serializable {

    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value="metadata")
    private Metadata metadata;
    @SerializedName(value="cloudArchive")
    private CloudArchive cloudArchive;
    @SerializedName(value="creDat")
    private String creDat;
    @SerializedName(value="modDat")
    private String modDat;


    public TargetCollection() {
    }

    /**
     * Sets only the name; id, dates and nested objects stay null until filled elsewhere.
     */
    public TargetCollection(String name) {
         this.name = name;
     }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreDat() {
        return creDat;
    }

    public String getModDat() {
        return modDat;
    }

    /**
     * Yields an empty string when metadata or its cover is absent, so callers never receive null.
     */
    public String getCover() {
        if (metadata != null) {
            if (metadata.cover != null) {
                return metadata.cover;
            }
        }
        return "";
    }

    /**
     * Requires cloudArchive and its enabled flag to be present; unboxing a null Boolean throws
     * NullPointerException.
     */
    public boolean isEnabled() {
        return cloudArchive.enabled;
    }

    private class Metadata implements Serializable {
        @SerializedName(value="cover")
        private String cover;

        public Metadata() {
        }
    }

    private class CloudArchive implements Serializable {
        @SerializedName(value="enabled")
        private Boolean enabled;

        public CloudArchive() {
        }
    }

}
