package br.gov.bradebex.esus.model.cds;

import br.gov.bradebex.esus.cds.common.api.enums.common.CdsTurnoDbEnum;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup mirroring CdsTurnoDbEnum: the primary key is the enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class CdsTurno {

	@Id
	private Long id;

	@Transient
	public CdsTurnoDbEnum getTipoTurno() {
		return CdsTurnoDbEnum.getEnumById(this.id);
	}
}
