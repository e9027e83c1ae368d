package br.gov.bradebex.esus.model.res.odonto;

import br.gov.bradebex.esus.model.res.enums.TipoConsultaOdontoDbEnum;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup mirroring TipoConsultaOdontoDbEnum: the primary key is the enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class TipoConsultaOdonto {

	@Id
	private Long id;

	@Transient
	public TipoConsultaOdontoDbEnum getTipoConsultaOdonto() {
		return TipoConsultaOdontoDbEnum.getEnumById(this.id);
	}
}
