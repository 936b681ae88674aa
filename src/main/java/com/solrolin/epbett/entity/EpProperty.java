/*
 * Holds one property's definition, keyed by the id that other rows carry in their propertyId
 * columns. The tests expect a read to copy its name and its four class names onto each returned
 * Property. They also expect a read to throw NoResultException when a group default names an id
 * with no definition here.
 */
package com.solrolin.epbett.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Definition of a property: its name and the classes that target, execute, render and edit it.
 */
@Entity
public class EpProperty {
    /**
     * Not generated: callers set it, and persisting a second definition with an id already stored
     * fails, so the tests give each definition an id of its own.
     */
    @Id
    private String propertyId;
    private String propertyName;
    private String targetComponentClassName;
    private String executorClassName;
    private String rendererComponentClassName;
    private String editorComponentClassName;

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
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
}
