package com.solrolin.epbprp;

import java.util.Collections;

import com.solrolin.epbett.EpbEntityCenter;
import com.solrolin.epbett.entity.EpMacroProperty;
import com.solrolin.epbett.entity.EpProperty;
import com.solrolin.epbett.entity.EpPropertyGroupDtl;
import com.solrolin.epbprc.core.Property;
import com.solrolin.epbprp.io.PropertyReader;
import com.solrolin.epbprp.io.PropertyWriter;

/**
 * The README's example: the host program's part, then one user's change saved and read back.
 */
public class PropertyExample {

    public static void main(String[] args) {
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

        EpPropertyGroupDtl epPropertyGroupDtl = new EpPropertyGroupDtl();
        epPropertyGroupDtl.setGroupId("TABLES");
        epPropertyGroupDtl.setPropertyId("width");
        epPropertyGroupDtl.setPropertyValue("100");
        EpbEntityCenter.persist(epPropertyGroupDtl);
        epPropertyGroupDtl = new EpPropertyGroupDtl();
        epPropertyGroupDtl.setGroupId("TABLES");
        epPropertyGroupDtl.setPropertyId("height");
        epPropertyGroupDtl.setPropertyValue("20");
        EpbEntityCenter.persist(epPropertyGroupDtl);

        Property property = new Property();
        property.setUserId("alice");
        property.setAppCode("SALES");
        property.setComponentId("orderTable");
        property.setPropertyId("width");
        property.setPropertyValue("250");
        PropertyWriter.getInstance().writeToUserLevel(Collections.singleton(property));

        for (Property read : PropertyReader.getInstance().read("alice", "SALES", "orderTable")) {
            System.out.println(read.getPropertyId() + " = " + read.getPropertyValue() + " (" + read.getPropertyName() + ")");
        }
    }
}
