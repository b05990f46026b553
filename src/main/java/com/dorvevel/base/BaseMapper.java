/*
 * Generic two-way converter between a DTO type D and an entity type E, for single objects and for
 * lists.
 */
package com.dorvevel.base;

import java.util.List;

/**
 * DTO 与实体的转换
 */
public interface BaseMapper<D, E> {

    E toEntity(D dto);

    D toDto(E entity);

    List<E> toEntity(List<D> dtoList);

    List<D> toDto(List<E> entityList);
}
