package com.solrolin.epbett.entity;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;

/**
 * A user's own value of a property, keyed by user, app, component and property id.
 */
@Entity
public class EpUserProperty {
    @EmbeddedId
    private EpUserPropertyPK epUserPropertyPK;
    private String propertyValue;

    public EpUserProperty() {

    }

    public EpUserProperty(EpUserPropertyPK epUserPropertyPK) {
        this.epUserPropertyPK = epUserPropertyPK;
    }

    public EpUserPropertyPK getEpUserPropertyPK() {
        return epUserPropertyPK;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
