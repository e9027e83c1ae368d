/*
 * JPA entity for a municipality with its name, its IBGE code as text, and a lazy many-to-one link
 * to its UF.
 */
package br.ufsc.bridge.pec.model.endereco;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

/**
 * Municipality, found by its IBGE code, in its UF.
 */
@Entity
@Getter
@Setter
public class Localidade {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String nome;

	private String ibge;

	/**
	 * Lazy, so the UF is fetched only on first access and needs an open persistence context then.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private UF uf;
}
