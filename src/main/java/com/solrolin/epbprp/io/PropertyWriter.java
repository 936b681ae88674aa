package com.solrolin.epbprp.io;

import com.solrolin.epbett.EpbEntityCenter;
import com.solrolin.epbett.entity.EpUserProperty;
import com.solrolin.epbett.entity.EpUserPropertyPK;
import com.solrolin.epbprc.core.Property;

import java.util.Set;

public class PropertyWriter {
    private static PropertyWriter instance = null;

    private PropertyWriter() {
        
    }
    
    public static PropertyWriter getInstance() {
        if (instance == null) {
            instance = new PropertyWriter();
        }
        
        return instance;
    }
    
    /**
     * Upserts one user-level row per property, keyed by user, app, component and property id. Only
     * the value is stored; the name and class-name fields are not persisted. An empty set writes
     * nothing.
     */
    public void writeToUserLevel(Set<Property> properties) {
        for (Property property : properties) {
            String userId = property.getUserId();
            String appCode = property.getAppCode();
            String componentId = property.getComponentId();
            String propertyId = property.getPropertyId();
            String propertyValue = property.getPropertyValue();
            
            EpUserPropertyPK epUserPropertyPK = new EpUserPropertyPK();
            epUserPropertyPK.setUserId(userId);
            epUserPropertyPK.setAppCode(appCode);
            epUserPropertyPK.setComponentId(componentId);
            epUserPropertyPK.setPropertyId(propertyId);
            
            // A lookup by composite key decides between persisting a new row and merging the
            // changed value into the existing one.
            EpUserProperty epUserProperty = (EpUserProperty)EpbEntityCenter.find(EpUserProperty.class, epUserPropertyPK);
            if (epUserProperty == null) {
                epUserProperty = new EpUserProperty(epUserPropertyPK);
                epUserProperty.setPropertyValue(propertyValue);
                EpbEntityCenter.persist(epUserProperty);
            } else {
                epUserProperty.setPropertyValue(propertyValue);
                EpbEntityCenter.merge(epUserProperty);
            }
        }
    }
    
    public void writeToAdminLevel(Set<Property> properties) {
        
    }
}
