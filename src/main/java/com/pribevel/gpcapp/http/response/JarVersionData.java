/*
 * Pairs a hasVersion flag, stored as a String rather than a boolean, with a JarVersion record;
 * both are null until set.
 */
package com.pribevel.gpcapp.http.response;

public class JarVersionData {

    private String hasVersion;
    private JarVersion jarVersion;

    public String getHasVersion() {
        return hasVersion;
    }

    public void setHasVersion(String hasVersion) {
        this.hasVersion = hasVersion;
    }

    public JarVersion getJarVersion() {
        return jarVersion;
    }

    public void setJarVersion(JarVersion jarVersion) {
        this.jarVersion = jarVersion;
    }
}
