package com.solrolin.epbett;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Persistence;
import javax.persistence.Query;

/**
 * Static access to the "epb" persistence unit. The factory is built on first use, with the system
 * properties as overrides, so -Djavax.persistence.jdbc.url=... points it at another database. Each
 * call works in an entity manager of its own.
 */
public class EpbEntityCenter {
    private static EntityManagerFactory entityManagerFactory;

    private static synchronized EntityManagerFactory getEntityManagerFactory() {
        if (entityManagerFactory == null) {
            entityManagerFactory = Persistence.createEntityManagerFactory("epb", System.getProperties());
        }

        return entityManagerFactory;
    }

    /**
     * The first row of the query. With required, a missing row throws NoResultException, otherwise
     * it gives null; with unique, more than one row throws NonUniqueResultException. The parameters
     * fill ?1, ?2 and so on.
     */
    public static Object getSingleResult(String jpql, boolean required, boolean unique, Object... parameters) {
        List<Object> resultList = getResultList(jpql, 2, parameters);
        if (resultList.isEmpty()) {
            if (required) {
                throw new NoResultException(jpql);
            }
            return null;
        }
        if (unique && resultList.size() > 1) {
            throw new NonUniqueResultException(jpql);
        }

        return resultList.get(0);
    }

    /**
     * Every row of the query; sizeHint is the expected count and limits nothing. The parameters
     * fill ?1, ?2 and so on.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getResultList(String jpql, int sizeHint, Object... parameters) {
        EntityManager entityManager = getEntityManagerFactory().createEntityManager();
        try {
            Query query = entityManager.createQuery(jpql);
            for (int i = 0; i < parameters.length; i++) {
                query.setParameter(i + 1, parameters[i]);
            }
            List<T> resultList = new ArrayList<T>(sizeHint);
            resultList.addAll(query.getResultList());
            return resultList;
        } finally {
            entityManager.close();
        }
    }

    public static <T> T find(Class<T> entityClass, Object primaryKey) {
        EntityManager entityManager = getEntityManagerFactory().createEntityManager();
        try {
            return entityManager.find(entityClass, primaryKey);
        } finally {
            entityManager.close();
        }
    }

    public static void persist(Object entity) {
        commit(entityManager -> entityManager.persist(entity));
    }

    public static void merge(Object entity) {
        commit(entityManager -> entityManager.merge(entity));
    }

    private static void commit(Consumer<EntityManager> work) {
        EntityManager entityManager = getEntityManagerFactory().createEntityManager();
        try {
            entityManager.getTransaction().begin();
            work.accept(entityManager);
            entityManager.getTransaction().commit();
        } finally {
            if (entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().rollback();
            }
            entityManager.close();
        }
    }
}
