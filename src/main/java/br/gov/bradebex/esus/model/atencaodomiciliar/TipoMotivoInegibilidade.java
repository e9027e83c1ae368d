package br.gov.bradebex.esus.model.atencaodomiciliar;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup mirroring TipoInelegivelDbEnum: the primary key is the enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class TipoMotivoInegibilidade {

	@Id
	private Long id;
}
