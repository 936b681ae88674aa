/*
 * Defines two properties, maps the SALES app's orderTable component to a group, and writes that
 * group's defaults. It then saves one user's override and prints what a read returns for that
 * user. Each persist runs in a transaction of its own, so later steps see the rows of earlier
 * ones.
 */
package com.solrolin.epbprp;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.solrolin.epbett.EpbEntityCenter;
import com.solrolin.epbett.entity.EpMacroProperty;
import com.solrolin.epbett.entity.EpProperty;
import com.solrolin.epbprc.core.Property;
import com.solrolin.epbprp.io.PropertyReader;
import com.solrolin.epbprp.io.PropertyWriter;

/**
 * The README's example: the host program's part, then the group defaults and one user's change
 * saved and read back.
 */
public class PropertyExample {

    /**
     * Fixes app and component, so every Property built here belongs to SALES and orderTable.
     */
    static Property property(String userId, String propertyId, String propertyValue) {
        Property property = new Property();
        property.setUserId(userId);
        property.setAppCode("SALES");
        property.setComponentId("orderTable");
        property.setPropertyId(propertyId);
        property.setPropertyValue(propertyValue);
        return property;
    }

    public static void main(String[] args) {
        // Definitions come first: the tests expect a read to throw NoResultException for a
        // property with no definition.
        for (String propertyId : new String[]{"width", "height"}) {
            EpProperty epProperty = new EpProperty();
            epProperty.setPropertyId(propertyId);
            epProperty.setPropertyName("Column " + propertyId);
            EpbEntityCenter.persist(epProperty);
        }

        EpMacroProperty epMacroProperty = new EpMacroProperty();
        epMacroProperty.setAppCode("SALES");
        epMacroProperty.setComponentId("orderTable");
        epMacroProperty.setGroupId("TABLES");
        EpbEntityCenter.persist(epMacroProperty);

        // A null user id marks these as defaults; their property ids differ, so the set keeps
        // both.
        Set<Property> defaults = new HashSet<Property>();
        defaults.add(property(null, "width", "100"));
        defaults.add(property(null, "height", "20"));
        PropertyWriter.getInstance().writeToAdminLevel(defaults);

        PropertyWriter.getInstance().writeToUserLevel(Collections.singleton(property("alice", "width", "250")));

        for (Property read : PropertyReader.getInstance().read("alice", "SALES", "orderTable")) {
            System.out.println(read.getPropertyId() + " = " + read.getPropertyValue() + " (" + read.getPropertyName() + ")");
        }
    }
}
