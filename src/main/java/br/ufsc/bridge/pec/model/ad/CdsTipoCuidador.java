package br.ufsc.bridge.pec.model.ad;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup mirroring CuidadorDbEnum: the primary key is the enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class CdsTipoCuidador {

	@Id
	private Long id;
}
