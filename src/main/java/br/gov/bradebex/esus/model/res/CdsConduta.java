package br.gov.bradebex.esus.model.res;

import br.gov.bradebex.esus.model.res.enums.TipoEncaminhamentoDbEnum;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup mirroring TipoEncaminhamentoDbEnum: the primary key is the enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class CdsConduta {

	@Id
	private Long id;

	@Transient
	public TipoEncaminhamentoDbEnum getTipoEncaminhamento() {
		return TipoEncaminhamentoDbEnum.getEnumById(this.id);
	}
}
