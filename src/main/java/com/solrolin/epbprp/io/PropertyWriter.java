/*
 * Saves properties back to the two tables PropertyReader reads. These are per-user values keyed by
 * user, app, component and property id, and group defaults keyed by group and property id. Both
 * write paths look up the existing row, persist a new one when there is none, and otherwise set
 * the value and merge. A single shared instance comes from getInstance.
 */
package com.solrolin.epbprp.io;

import com.solrolin.epbett.EpbEntityCenter;
import com.solrolin.epbett.entity.EpMacroProperty;
import com.solrolin.epbett.entity.EpPropertyGroupDtl;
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
     * Stores only each Property's value under its four ids, and the name and class names are not
     * written. An empty set writes nothing.
     */
    public void writeToUserLevel(Set<Property> properties) {
        for (Property property : properties) {
            String userId = property.getUserId();
            String appCode = property.getAppCode();
            String componentId = property.getComponentId();
            String propertyId = property.getPropertyId();
            String propertyValue = property.getPropertyValue();
            
            // The ids are used as the Property holds them, with no quote doubling, because find
            // takes the key object rather than query text.
            EpUserPropertyPK epUserPropertyPK = new EpUserPropertyPK();
            epUserPropertyPK.setUserId(userId);
            epUserPropertyPK.setAppCode(appCode);
            epUserPropertyPK.setComponentId(componentId);
            epUserPropertyPK.setPropertyId(propertyId);
            
            // A null result means no row exists for this key yet, so one is created and persisted
            // instead of merged.
            EpUserProperty epUserProperty = EpbEntityCenter.find(EpUserProperty.class, epUserPropertyPK);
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
    
    /**
     * Upserts one default per property in the group that EpMacroProperty names for the property's
     * app and component, the empty group id when there is none: the rows that PropertyReader reads
     * as defaults. Only the value is stored.
     */
    public void writeToAdminLevel(Set<Property> properties) {
        for (Property property : properties) {
            // Runs once per property, even when several properties share an app and component.
            // Positional parameters ?1 and ?2 carry the values, so no quote escaping is needed
            // here.
            EpMacroProperty epMacroProperty = (EpMacroProperty) EpbEntityCenter.getSingleResult("SELECT e FROM EpMacroProperty e WHERE e.appCode = ?1 "
                    + "AND e.componentId = ?2", false, false, property.getAppCode(), property.getComponentId());
            String groupId = epMacroProperty != null ? epMacroProperty.getGroupId() : "";

            EpPropertyGroupDtl epPropertyGroupDtl = (EpPropertyGroupDtl) EpbEntityCenter.getSingleResult("SELECT e FROM EpPropertyGroupDtl e WHERE e.groupId = ?1 "
                    + "AND e.propertyId = ?2", false, false, groupId, property.getPropertyId());
            // Persists a new detail row when the group has none for this property, and otherwise
            // updates the existing row's value.
            if (epPropertyGroupDtl == null) {
                epPropertyGroupDtl = new EpPropertyGroupDtl();
                epPropertyGroupDtl.setGroupId(groupId);
                epPropertyGroupDtl.setPropertyId(property.getPropertyId());
                epPropertyGroupDtl.setPropertyValue(property.getPropertyValue());
                EpbEntityCenter.persist(epPropertyGroupDtl);
            } else {
                epPropertyGroupDtl.setPropertyValue(property.getPropertyValue());
                EpbEntityCenter.merge(epPropertyGroupDtl);
            }
        }
    }
}
