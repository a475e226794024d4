/*
 * Holds one version record: an integer version code, a name, a description text and a download
 * address. Each setter returns the same object, so a record can be built in one chained
 * expression, e.g. new JarVersion().setVersioncode(3).setVersionname("1.3").
 */
package com.pribevel.gpcapp.http.response;

public class JarVersion {
    /**
     * An int, so it holds 0 until set.
     */
    private int versioncode;
    private String versionname;
    private String versiondescription;
    private String downloadurl;
    public int getVersioncode() {
        return versioncode;
    }

    public JarVersion setVersioncode(int versioncode) {
        this.versioncode = versioncode;
        return this;
    }

    public String getVersionname() {
        return versionname;
    }

    public JarVersion setVersionname(String versionname) {
        this.versionname = versionname;
        return this;
    }

    public String getVersiondescription() {
        return versiondescription;
    }

    public JarVersion setVersiondescription(String versiondescription) {
        this.versiondescription = versiondescription;
        return this;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public JarVersion setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
        return this;
    }
}
