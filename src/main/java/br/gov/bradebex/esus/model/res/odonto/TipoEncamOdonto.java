package br.gov.bradebex.esus.model.res.odonto;

import br.gov.bradebex.esus.model.res.enums.TipoEncaminhamentoOdontoDbEnum;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup mirroring TipoEncaminhamentoOdontoDbEnum: the primary key is the enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class TipoEncamOdonto {

	@Id
	private Long id;

	@Transient
	public TipoEncaminhamentoOdontoDbEnum getTipoEncaminhamento() {
		return TipoEncaminhamentoOdontoDbEnum.getEnumById(this.id);
	}
}
