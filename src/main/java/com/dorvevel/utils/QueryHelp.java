/*
 * Builds one JPA predicate from a criteria object. Each field marked @Query with a non-empty value
 * becomes one condition. A @DataPermission on the criteria class adds a filter limiting rows to
 * the current user's dept IDs. All conditions are ANDed, so the result can serve as the body of a
 * JPA Specification.
 */
package com.dorvevel.utils;

import com.dorvevel.annotation.DataPermission;
import com.dorvevel.annotation.Query;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.From;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

/**
 * 按 *QueryCriteria 中 @Query 标注的字段生成查询谓词，字段为空时不参与查询
 */
public class QueryHelp {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <R, Q> Predicate getPredicate(Root<R> root, Q query, CriteriaBuilder cb) {
        List<Predicate> list = new ArrayList<>();
        if (query == null) {
            // A null criteria object yields an empty conjunction, which matches every row.
            return cb.and();
        }
        DataPermission permission = query.getClass().getAnnotation(DataPermission.class);
        if (permission != null) {
            // 数据权限：只查询当前用户仓库内的数据
            List<Long> dataScopes = SecurityUtils.getCurrentUserDataScope();
            // With no data scope, an always-false disjunction is added, so the query returns
            // nothing rather than everything.
            list.add(dataScopes.isEmpty() ? cb.disjunction()
                    : root.join(permission.joinName(), JoinType.LEFT).get(permission.fieldName()).in(dataScopes));
        }
        try {
            for (Field field : query.getClass().getDeclaredFields()) {
                Query q = field.getAnnotation(Query.class);
                if (q == null) {
                    continue;
                }
                field.setAccessible(true);
                Object val = field.get(query);
                // Null, an empty string and an empty collection count as absent; e.g. a blank name
                // filter adds no condition.
                if (val == null || "".equals(val) || (val instanceof Collection && ((Collection<?>) val).isEmpty())) {
                    continue;
                }
                From<?, ?> from = root;
                // A joinName such as a>b chains left joins root.a and then a.b; an empty joinName
                // splits to a single empty string and stays on the root.
                for (String name : q.joinName().split(">")) {
                    if (!name.isEmpty()) {
                        from = from.join(name, JoinType.LEFT);
                    }
                }
                // propName, when set, overrides the field name as the target attribute.
                Path path = from.get(q.propName().isEmpty() ? field.getName() : q.propName());
                switch (q.type()) {
                    case NOT_EQUAL:
                        list.add(cb.notEqual(path.as(val.getClass()), val));
                        break;
                    case INNER_LIKE:
                        list.add(cb.like(path.as(String.class), "%" + val + "%"));
                        break;
                    case IN:
                        list.add(path.in((Collection<?>) val));
                        break;
                    case BETWEEN:
                        // BETWEEN expects a list whose first two items are the inclusive lower and
                        // upper bounds.
                        List<Comparable> between = (List<Comparable>) val;
                        list.add(cb.between(path, between.get(0), between.get(1)));
                        break;
                    default:
                        // Every other query type falls back to equality, with the path cast to the
                        // value's runtime class.
                        list.add(cb.equal(path.as(val.getClass()), val));
                }
            }
        } catch (IllegalAccessException e) {
            // Reflective access failures are rethrown as unchecked.
            throw new IllegalStateException(e);
        }
        return cb.and(list.toArray(new Predicate[0]));
    }
}
