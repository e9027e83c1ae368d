/*
 * JPA entity for a state: a generated id, and the name, sigla and DNE number, all kept as strings.
 */
package br.ufsc.bridge.pec.model.endereco;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Unidade federativa (state), found by its DNE number.
 */
@Entity
@Getter
@Setter
public class UF {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String nome;

	private String sigla;

	/**
	 * A string, so any leading zeros are kept as written.
	 */
	private String numeroDne;
}
