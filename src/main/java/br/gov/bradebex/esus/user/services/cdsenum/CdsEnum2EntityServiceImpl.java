package br.gov.bradebex.esus.user.services.cdsenum;

import br.ufsc.bridge.pec.data.DAO;
import br.ufsc.bridge.pec.model.common.EnumId;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Turns enum constants into the lookup entities that mirror them: the entity of an enum is the row
 * whose primary key is the enum's id.
 */
@Service
@Transactional
public class CdsEnum2EntityServiceImpl {

	private final DAO dao;

	public CdsEnum2EntityServiceImpl(DAO dao) {
		this.dao = dao;
	}

	/**
	 * @return a reference to the entity with the enum's id, or null for a null enum.
	 */
	public <T> T getEntityFromEnumOrNull(Class<T> entityClass, EnumId enumId) {
		return enumId != null ? dao.getReference(entityClass, enumId.getId()) : null;
	}

	/**
	 * @return the entities of the enums, in their order; an empty list for a null or empty list.
	 */
	public <T> List<T> getEntityListOrEmpty(Class<T> entityClass, List<? extends EnumId> enums) {
		List<T> entities = new ArrayList<>();
		if (enums != null) {
			for (EnumId enumId : enums) {
				entities.add(getEntityFromEnumOrNull(entityClass, enumId));
			}
		}
		return entities;
	}

	/**
	 * @return the entities of the enums; an empty set for a null or empty list.
	 */
	public <T> Set<T> getEntitySetOrEmpty(Class<T> entityClass, List<? extends EnumId> enums) {
		return new HashSet<>(getEntityListOrEmpty(entityClass, enums));
	}
}
