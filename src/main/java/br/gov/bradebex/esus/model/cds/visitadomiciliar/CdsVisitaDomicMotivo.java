package br.gov.bradebex.esus.model.cds.visitadomiciliar;

import br.gov.bradebex.esus.cds.common.api.enums.visitadomiciliar.MotivoVisitaDbEnum;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup of the motivos of a visita domiciliar, mirroring MotivoVisitaDbEnum: the primary key is the
 * enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class CdsVisitaDomicMotivo {

	@Id
	private Long id;

	/**
	 * The enum constant of this row (same id), or null when no constant has it.
	 */
	@Transient
	public MotivoVisitaDbEnum getIdentificador() {
		for (MotivoVisitaDbEnum value : MotivoVisitaDbEnum.values()) {
			if (value.getId().equals(this.id)) {
				return value;
			}
		}
		return null;
	}
}
