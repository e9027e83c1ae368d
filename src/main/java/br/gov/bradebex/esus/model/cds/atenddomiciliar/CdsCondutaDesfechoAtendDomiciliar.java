package br.gov.bradebex.esus.model.cds.atenddomiciliar;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup of the condutas / desfechos of a home-care attendance, mirroring
 * CondutaDesfechoAtendDomiciliarDbEnum: the primary key is the enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class CdsCondutaDesfechoAtendDomiciliar {

	@Id
	private Long id;

	@Transient
	public CondutaDesfechoAtendDomiciliarDbEnum getTipoCondutaDesfecho() {
		return CondutaDesfechoAtendDomiciliarDbEnum.getEnumById(this.id);
	}
}
