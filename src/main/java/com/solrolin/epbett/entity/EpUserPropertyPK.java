/*
 * Composite key of a user's property row, embedded in EpUserProperty; the four ids together pick
 * out one stored value.
 */
package com.solrolin.epbett.entity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class EpUserPropertyPK implements Serializable {
    private String userId;
    private String appCode;
    private String componentId;
    private String propertyId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    /**
     * Compares all four ids with Objects.equals, so two null ids match, while null or any other
     * type of obj gives false; JPA needs this and hashCode for an embedded id.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EpUserPropertyPK)) {
            return false;
        }
        EpUserPropertyPK other = (EpUserPropertyPK) obj;
        return Objects.equals(userId, other.userId) && Objects.equals(appCode, other.appCode)
                && Objects.equals(componentId, other.componentId) && Objects.equals(propertyId, other.propertyId);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal keys always get equal hash
        // codes.
        return Objects.hash(userId, appCode, componentId, propertyId);
    }
}
