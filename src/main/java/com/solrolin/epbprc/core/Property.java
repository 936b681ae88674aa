/*
 * Carries one property as the reader returns it and the writer takes it: the four ids that locate
 * it, its value, and the name and class names from its definition. Equality and hashing use only
 * the ids, so a set holds one entry per user, app, component and property.
 */
package com.solrolin.epbprc.core;

import java.util.Objects;

/**
 * One property of a user's component. Two properties are equal when user, app, component and
 * property id match, whatever their values.
 */
public class Property {
    /**
     * The tests pass null here for admin-level defaults and a real user id for user-level rows.
     */
    private String userId;
    private String appCode;
    private String componentId;
    private String propertyId;
    /**
     * Left out of equals and hashCode, so it can change while the object sits in a hash set, as
     * the quoted-id test does.
     */
    private String propertyValue;
    /**
     * Filled by a read from the matching EpProperty, like the four class names below, as the tests
     * check; none of them count for equality.
     */
    private String propertyName;
    private String targetComponentClassName;
    private String executorClassName;
    private String rendererComponentClassName;
    private String editorComponentClassName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getComponentId() {
        return componentId;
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

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getTargetComponentClassName() {
        return targetComponentClassName;
    }

    public void setTargetComponentClassName(String targetComponentClassName) {
        this.targetComponentClassName = targetComponentClassName;
    }

    public String getExecutorClassName() {
        return executorClassName;
    }

    public void setExecutorClassName(String executorClassName) {
        this.executorClassName = executorClassName;
    }

    public String getRendererComponentClassName() {
        return rendererComponentClassName;
    }

    public void setRendererComponentClassName(String rendererComponentClassName) {
        this.rendererComponentClassName = rendererComponentClassName;
    }

    public String getEditorComponentClassName() {
        return editorComponentClassName;
    }

    public void setEditorComponentClassName(String editorComponentClassName) {
        this.editorComponentClassName = editorComponentClassName;
    }

    /**
     * Two properties with the same ids but values "100" and "120" are equal, so a HashSet keeps
     * whichever was added first and ignores the second add.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Property)) {
            return false;
        }
        Property other = (Property) obj;
        return Objects.equals(userId, other.userId) && Objects.equals(appCode, other.appCode)
                && Objects.equals(componentId, other.componentId) && Objects.equals(propertyId, other.propertyId);
    }

    /**
     * Must hash the same four ids that equals compares; changing any of them while the object is
     * in a hash set leaves it under the wrong hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userId, appCode, componentId, propertyId);
    }
}
