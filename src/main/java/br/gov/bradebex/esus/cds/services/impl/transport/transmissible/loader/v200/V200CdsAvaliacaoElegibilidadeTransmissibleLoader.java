/*
 * Builds the version 2.0.0 transport record of an eligibility assessment form from its stored
 * entity, found by id. The load method reads the entity through the injected entity manager and
 * copies the citizen data across field by field. It decrypts the stored CNS and reduces each
 * related record to its id or code. It asks the header loader for the main professional's
 * single-allocation header, then overwrites that header's attendance date and, when known, its
 * origin municipality. The citizen's address is built as a separate nested transport and attached
 * last.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v200;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.v2000.transport.dto.avaliacaoelegibilidade.V2000FichaAvaliacaoElegibilidadeTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000EnderecoLocalPermanenciaTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.model.atencaodomiciliar.TipoMotivoInegibilidade;
import br.gov.bradebex.esus.model.cds.atenddomiciliar.CdsSituacaoPresente;
import br.gov.bradebex.esus.model.cds.avaliacaoelegibilidade.CdsAvaliacaoElegibilidade;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.endereco.TipoLogradouro;

import com.performer.util.NumberUtils;
import com.performer.util.StringUtils;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@TransportVersion(minimum = TransportVersionEnum.V2_0_0, maximum = TransportVersionEnum.V2_0_0)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_AVALIACAO_ELEGIBILIDADE)
public class V200CdsAvaliacaoElegibilidadeTransmissibleLoader implements TransmissibleLoader<V2000FichaAvaliacaoElegibilidadeTransport> {
    @PersistenceContext
    private EntityManager em;

    @Inject
    private HeaderTransmissibleLoader headerTransmissibleLoader;

    @Override
    public V2000FichaAvaliacaoElegibilidadeTransport load(Long id) throws Exception {
        // The id must match a stored row: for an unknown id JPA find returns null and the first
        // getter below throws NullPointerException.
        CdsAvaliacaoElegibilidade entity = em.find(CdsAvaliacaoElegibilidade.class, id);

        V2000FichaAvaliacaoElegibilidadeTransport transport = new V2000FichaAvaliacaoElegibilidadeTransport();
        transport.setDataNascimentoCidadao(entity.getDataNascimento());
        String cnsCidadao = entity.getCnsCidadao();
        // Only a non-blank CNS is decrypted, so a null or blank value is passed to the transport
        // unchanged.
        transport.setNumeroCartaoSus(StringUtils.isNotBlank(cnsCidadao) ? SymmetricEncryptionUtils.getInstance().decrypt(cnsCidadao) : cnsCidadao);
        // The primary CID is read without a null check, so the entity must have one. The second
        // and third CIDs below are set only when present, and otherwise keep the transport's
        // default.
        transport.setCid10Principal(entity.getCid10Principal().getCodigoCid10());

        if (entity.getCid10Segundo() != null) {
            transport.setCid10Segundo(entity.getCid10Segundo().getCodigoCid10());
        }

        if (entity.getCid10Terceiro() != null) {
            transport.setCid10Terceiro(entity.getCid10Terceiro().getCodigoCid10());
        }

        if (entity.getSexo() != null) {
        	transport.setSexoCidadao(entity.getSexo().getId());
        }

        if (entity.getAtencaoDomiciliarModalidade() != null) {
        	transport.setAtencaoDomiciliarModalidade(entity.getAtencaoDomiciliarModalidade().getId());
        }

        // Each situation id is appended to the list returned by the transport's getter, in the
        // entity's iteration order. A null collection adds nothing.
        if (entity.getSituacoesPresentes() != null) {
        	for (CdsSituacaoPresente situacaoPresente : entity.getSituacoesPresentes()) {
        		transport.getSituacoesPresentes().add(situacaoPresente.getId());
            }
        }

        if (entity.getTipoElegivel() != null) {
        	transport.setConclusaoDestinoElegivel(entity.getTipoElegivel().getId());
        }

        if (entity.getTipoMotivoInegibilidades() != null) {
        	for (TipoMotivoInegibilidade motivo : entity.getTipoMotivoInegibilidades()) {
        		transport.getConclusaoDestinoInelegivel().add(motivo.getId());
            }
        }

        // Like the primary CID, the origin is dereferenced unconditionally and must be non-null.
        transport.setAtencaoDomiciliarOrigem(entity.getAtencaoDomiciliarOrigem().getId());

        // The header comes from the main professional, which must be non-null. Its attendance date
        // is then replaced with the form's registration date.
        V2000UnicaLotacaoHeaderTransport unicaLotacaoHeaderForm = headerTransmissibleLoader.loadV2000UnicaLotacaoHeader(entity.getProfissionalPrincipal().getId());
        unicaLotacaoHeaderForm.setDataAtendimento(entity.getDataCadastro());

        final Localidade localidadeOrigem = entity.getLocalidadeOrigemFicha();
        // The municipality code is overridden only when an origin locality exists. Otherwise the
        // value supplied by the header loader stays.
        if (localidadeOrigem != null) {
            unicaLotacaoHeaderForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
        }

        transport.setHeaderTransport(unicaLotacaoHeaderForm);

        transport.setUuidFicha(entity.getUuid());
        // The origin type is converted to Integer with NumberUtils before it is stored.
        transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTipoCdsOrigem()));

        if (entity.getCdsCuidador() != null) {
            transport.setCuidadorCidadao(entity.getCdsCuidador().getId());
        }

        if (entity.getRacacor() != null) {
        	transport.setRacaCorCidadao(entity.getRacacor().getId());
        }

        transport.setDesconheceNomeMae(entity.getDesconheceMae());

        if (entity.getNacionalidade() != null) {
            transport.setCodigoNacionalidade(entity.getNacionalidade().getId());
        }

        transport.setEmailCidadao(entity.getEmail());
        transport.setNumeroNisPisPasep(entity.getNisPisPasep());
        transport.setNomeCidadao(entity.getNomeCidadao());
        transport.setNomeMaeCidadao(entity.getNomeMaeCidadao());
        transport.setNomeSocialCidadao(entity.getNomeSocial());

        if (entity.getLocalidadeNascimentoCidadao() != null) {
        	transport.setCodigoIbgeMunicipioNascimento(entity.getLocalidadeNascimentoCidadao().getIbge());
        }

        // The address transport is always created and attached, even when every address field on
        // the entity is null.
        V2000EnderecoLocalPermanenciaTransport enderecoTransport = new V2000EnderecoLocalPermanenciaTransport();

        if (entity.getLocalidadeCidadao() != null) {
            enderecoTransport.setCodigoIbgeMunicipio(entity.getLocalidadeCidadao().getIbge());
            // The state number comes from the citizen locality's UF, which must be non-null
            // whenever the locality is present.
            enderecoTransport.setNumeroDneUf(entity.getLocalidadeCidadao().getUf().getNumeroDne());
        }

        enderecoTransport.setBairro(entity.getBairro());
        enderecoTransport.setCep(entity.getCep());
        enderecoTransport.setNumero(entity.getNumeroResidencia());
        enderecoTransport.setNomeLogradouro(entity.getNomeLogradouro());
        enderecoTransport.setComplemento(entity.getComplemento());
        enderecoTransport.setStSemNumero(entity.getStSemNumero());

        final TipoLogradouro tipoLogradouro = entity.getTipoLogradouro();
        if (tipoLogradouro != null) {
            enderecoTransport.setTipoLogradouroNumeroDne(tipoLogradouro.getDne());
        }

        enderecoTransport.setTelReferencial(entity.getTelefoneReferencia());
        enderecoTransport.setTelResidencial(entity.getTelefoneResidencia());

        transport.setEndereco(enderecoTransport);

        return transport;
	}
}
