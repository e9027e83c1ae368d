package br.gov.bradebex.esus.model.res;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Racionalidade em saúde of an individual attendance; the primary key is the code sent in the transport. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class RacionalidadeSaude {

	@Id
	private Long id;
}
