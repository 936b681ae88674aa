/*
 * Maps an app code and component id to the id of the property group whose default rows apply
 * there; the tests persist one such row before reading that component.
 */
package com.solrolin.epbett.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Names the property group whose rows are the defaults of an app's component.
 */
@Entity
public class EpMacroProperty {
    @Id
    @GeneratedValue
    private Long recKey;
    private String appCode;
    private String componentId;
    private String groupId;

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
