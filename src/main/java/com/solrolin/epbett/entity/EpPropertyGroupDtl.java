/*
 * One group default: the value a property takes in a group, which the tests expect a read to
 * return for any component mapped to that group unless the user has a row of their own.
 */
package com.solrolin.epbett.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * The default value of one property in a property group.
 */
@Entity
public class EpPropertyGroupDtl {
    @Id
    @GeneratedValue
    private Long recKey;
    private String groupId;
    private String propertyId;
    private String propertyValue;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
