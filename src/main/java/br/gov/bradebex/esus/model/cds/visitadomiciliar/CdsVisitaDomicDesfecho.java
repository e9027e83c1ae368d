package br.gov.bradebex.esus.model.cds.visitadomiciliar;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup of the desfechos of a visita domiciliar, mirroring DesfechoVisitaDbEnum: the primary key is the
 * enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class CdsVisitaDomicDesfecho {

	@Id
	private Long id;

	@Transient
	public DesfechoVisitaDbEnum getIdentificador() {
		return DesfechoVisitaDbEnum.getEnumById(this.id);
	}
}
