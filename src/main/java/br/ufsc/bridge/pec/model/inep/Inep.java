/*
 * JPA entity for an INEP school code, stored as text and tied to one municipality, so the same
 * code can exist separately in different municipalities.
 */
package br.ufsc.bridge.pec.model.inep;

import br.ufsc.bridge.pec.model.endereco.Localidade;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

/**
 * An INEP school code known in a municipality (localidade).
 */
@Entity
@Getter
@Setter
public class Inep {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String dsInep;

	/**
	 * Lazy link; the collective-activity tests show a code validates only against the municipality
	 * stored here.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private Localidade localidade;
}
