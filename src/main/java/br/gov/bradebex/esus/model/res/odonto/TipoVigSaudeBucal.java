package br.gov.bradebex.esus.model.res.odonto;

import br.gov.bradebex.esus.model.res.enums.TipoVigilanciaSaudeBucalDbEnum;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup mirroring TipoVigilanciaSaudeBucalDbEnum: the primary key is the enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class TipoVigSaudeBucal {

	@Id
	private Long id;

	@Transient
	public TipoVigilanciaSaudeBucalDbEnum getVigilancia() {
		return TipoVigilanciaSaudeBucalDbEnum.getEnumById(this.id);
	}
}
