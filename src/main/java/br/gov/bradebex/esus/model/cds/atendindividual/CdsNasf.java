package br.gov.bradebex.esus.model.cds.atendindividual;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup of the NASF (eMulti) activities; mirrors TipoNasfDbEnum and keeps its id.
 */
@Entity
@Getter
@Setter
public class CdsNasf {

	@Id
	private Long id;

	@Enumerated(EnumType.STRING)
	private TipoNasfDbEnum tipoNasf;
}
