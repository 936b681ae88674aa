/*
 * Builds the effective property set for one user, app and component by layering that user's own
 * values over group defaults. EpMacroProperty maps the app and component to a group id.
 * EpPropertyGroupDtl rows in that group supply the default values, and EpUserProperty rows supply
 * the user's values. Every row is completed with the name and class names from its EpProperty row.
 * Defaults enter the set first, so a user row that the set treats as equal to a default replaces
 * it.
 */
package com.solrolin.epbprp.io;

import com.solrolin.epbett.EpbEntityCenter;
import com.solrolin.epbett.entity.EpMacroProperty;
import com.solrolin.epbett.entity.EpProperty;
import com.solrolin.epbett.entity.EpPropertyGroupDtl;
import com.solrolin.epbett.entity.EpUserProperty;
import com.solrolin.epbprc.core.Property;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PropertyReader {
    /**
     * Created by getInstance on its first call and shared from then on.
     */
    private static PropertyReader instance;

    /**
     * Private, so getInstance is the only way to obtain the reader.
     */
    private PropertyReader() {

    }

    public static PropertyReader getInstance() {
        if (instance == null) {
            instance = new PropertyReader();
        }

        return instance;
    }

    /**
     * Returns a new HashSet with no defined order, and it is empty when no group rows and no user
     * rows match. Null ids are treated as empty strings, both in the queries and in the returned
     * Properties.
     */
    public Set<Property> read(String userId, String appCode, String componentId) {
        // Quotes are doubled because the values are concatenated into JPQL string literals. Each
        // Property carries the ids as given, a user id o'b as o'b.
        String givenUserId = userId == null ? "" : userId;
        String givenAppCode = appCode == null ? "" : appCode;
        String givenComponentId = componentId == null ? "" : componentId;
        // From here the parameters hold only the escaped forms used in query text, while the
        // given* variables keep the values stamped onto each Property.
        userId = givenUserId.replaceAll("'", "''");
        appCode = givenAppCode.replaceAll("'", "''");
        componentId = givenComponentId.replaceAll("'", "''");

        Set<Property> properties = new HashSet<Property>();

        EpMacroProperty epMacroProperty = (EpMacroProperty) EpbEntityCenter.getSingleResult("SELECT e FROM EpMacroProperty e WHERE e.appCode = '" + appCode + "' "
                + "AND e.componentId = '" + componentId + "'", false, false);
        // Without a mapping the group id falls back to the empty string, so the detail query still
        // runs and matches only rows stored under that id. The group id is escaped as well,
        // because it is also concatenated into a literal.
        String groupId = epMacroProperty != null ? epMacroProperty.getGroupId().replaceAll("'", "''") : "";

        List<EpPropertyGroupDtl> epPropertyGroupDtlList = EpbEntityCenter.getResultList("SELECT e FROM EpPropertyGroupDtl e WHERE e.groupId = '" + groupId + "' ",
                64);
        for (EpPropertyGroupDtl epPropertyGroupDtl : epPropertyGroupDtlList) {
            Property property = new Property();
            property.setUserId(givenUserId);
            property.setAppCode(givenAppCode);
            property.setComponentId(givenComponentId);
            property.setPropertyId(epPropertyGroupDtl.getPropertyId());
            property.setPropertyValue(epPropertyGroupDtl.getPropertyValue());

            // The result is used without a null check, so each property id in the group is
            // expected to have an EpProperty row.
            EpProperty epProperty = (EpProperty) EpbEntityCenter.getSingleResult("SELECT e FROM EpProperty e WHERE e.propertyId = '"
                    + (epPropertyGroupDtl.getPropertyId() == null ? "" : epPropertyGroupDtl.getPropertyId().replaceAll("'", "''")) + "'", true, true);
            property.setPropertyName(epProperty.getPropertyName());
            property.setTargetComponentClassName(epProperty.getTargetComponentClassName());
            property.setExecutorClassName(epProperty.getExecutorClassName());
            property.setRendererComponentClassName(epProperty.getRendererComponentClassName());
            property.setEditorComponentClassName(epProperty.getEditorComponentClassName());

            // A later default that the set treats as equal is dropped here, and the first one is
            // kept.
            properties.add(property);

        }

        // Uses the escaped ids against the fields of the user table's composite key.
        List<EpUserProperty> epUserPropertyList = EpbEntityCenter.getResultList("SELECT e FROM EpUserProperty e WHERE e.epUserPropertyPK.userId = '"
                + userId + "' "
                + "AND e.epUserPropertyPK.appCode = '" + appCode + "' "
                + "AND e.epUserPropertyPK.componentId = '" + componentId + "'", 64);

        for (EpUserProperty epUserProperty : epUserPropertyList) {
            Property property = new Property();
            property.setUserId(givenUserId);
            property.setAppCode(givenAppCode);
            property.setComponentId(givenComponentId);
            property.setPropertyId(epUserProperty.getEpUserPropertyPK().getPropertyId());
            property.setPropertyValue(epUserProperty.getPropertyValue());

            EpProperty epProperty = (EpProperty) EpbEntityCenter.getSingleResult("SELECT e FROM EpProperty e WHERE e.propertyId = '"
                    + (epUserProperty.getEpUserPropertyPK().getPropertyId() == null ? "" : epUserProperty.getEpUserPropertyPK().getPropertyId().replaceAll("'", "''"))
                    + "'", true, true);
            property.setPropertyName(epProperty.getPropertyName());
            property.setTargetComponentClassName(epProperty.getTargetComponentClassName());
            property.setExecutorClassName(epProperty.getExecutorClassName());
            property.setRendererComponentClassName(epProperty.getRendererComponentClassName());
            property.setEditorComponentClassName(epProperty.getEditorComponentClassName());

            //remove object first if the property already existed in set
            if (!properties.add(property)) {
                //need to remove first as the set won't accept duplicate key, which will retain the front hit one
                properties.remove(property);
                // Re-adding after the removal is what makes the user value win, because add alone
                // would keep the default.
                properties.add(property);
            }
        }


        return properties;
    }

}
