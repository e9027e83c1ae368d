package br.gov.bradebex.esus.model.res.odonto;

import br.gov.bradebex.esus.model.res.enums.TipoFornecimentoOdontoDbEnum;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup mirroring TipoFornecimentoOdontoDbEnum: the primary key is the enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class TipoFornecimentoOdonto {

	@Id
	private Long id;

	@Transient
	public TipoFornecimentoOdontoDbEnum getTipoFornecimento() {
		return TipoFornecimentoOdontoDbEnum.getEnumById(this.id);
	}
}
