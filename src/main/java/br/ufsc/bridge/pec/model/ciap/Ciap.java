/*
 * JPA entity for a CIAP-2 code, with a database-generated id and the code kept as text.
 */
package br.ufsc.bridge.pec.model.ciap;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * CIAP-2 code.
 */
@Entity
@Getter
@Setter
public class Ciap {

	/**
	 * IDENTITY generation leaves the id null until the entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String codigoCiap;
}
